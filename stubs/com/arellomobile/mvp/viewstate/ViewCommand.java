// Stand-in for the Moxy MVP library (com.arellomobile.mvp) as this app's files call it.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

/** One view call with its arguments, applied again to a view through {@link #a(MvpView)}. */
public abstract class ViewCommand<V extends MvpView> {
    final Class<?> strategy;

    /** @param strategy a StateStrategy class */
    protected ViewCommand(Class<?> strategy) {
        this.strategy = strategy;
    }

    public abstract void a(MvpView view);
}
