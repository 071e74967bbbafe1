// Stand-in for the Moxy MVP library (com.arellomobile.mvp) as this app's files call it.
package com.arellomobile.mvp.viewstate.strategy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import java.util.List;

/** Keeps only the newest command of each command class, at the end. */
public class AddToEndSingleStrategy implements StateStrategy {
    @Override
    public <V extends MvpView> void b(List<ViewCommand<V>> state, ViewCommand<V> command) {
        state.removeIf(kept -> kept.getClass() == command.getClass());
        state.add(command);
    }

    @Override
    public <V extends MvpView> void a(List<ViewCommand<V>> state, ViewCommand<V> command) {
    }
}
