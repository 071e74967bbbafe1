// Stand-in for the Moxy MVP library (com.arellomobile.mvp) as this app's files call it.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Implements a view interface for its presenter: the generated subclasses forward each call to the
 * attached views {@code s} and hand its command to {@code f}, whose strategies decide what is kept.
 * A view that attaches later gets the kept commands in order.
 */
public abstract class MvpViewState<V extends MvpView> {
    protected ViewCommands<V> f = new ViewCommands<>();
    protected Set<V> s = new LinkedHashSet<>();

    public void attachView(V view) {
        if (!s.add(view)) return;
        for (ViewCommand<V> command : new ArrayList<>(f.a)) {
            command.a(view);
            f.a(command).a(f.a, command);
        }
    }

    public void detachView(V view) {
        s.remove(view);
    }
}
