// Stand-in for the Moxy MVP library (com.arellomobile.mvp) as this app's files call it.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A presenter talks to its views through its view state. With no annotation processor, the state is
 * the class named {@code <view interface>$$State} beside the view interface, the interface being the
 * first MvpView type argument found going up from the presenter's class.
 */
public abstract class MvpPresenter<V extends MvpView> {
    private final MvpViewState<V> viewState = createViewState();

    @SuppressWarnings("unchecked")
    private MvpViewState<V> createViewState() {
        for (Class<?> c = getClass(); c != MvpPresenter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && MvpView.class.isAssignableFrom((Class<?>) arg)) {
                    Class<?> view = (Class<?>) arg;
                    try {
                        return (MvpViewState<V>) Class.forName(view.getName() + "$$State", true,
                                view.getClassLoader()).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("No view state for " + view.getName(), e);
                    }
                }
            }
        }
        throw new IllegalStateException("No view type on " + getClass().getName());
    }

    @SuppressWarnings("unchecked")
    public V getViewState() {
        return (V) viewState;
    }

    public void attachView(V view) {
        viewState.attachView(view);
    }

    public void detachView(V view) {
        viewState.detachView(view);
    }

    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }
}
