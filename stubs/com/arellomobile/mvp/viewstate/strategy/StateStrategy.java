// Stand-in for the Moxy MVP library (com.arellomobile.mvp) as this app's files call it.
package com.arellomobile.mvp.viewstate.strategy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import java.util.List;

/** Decides which commands stay in the kept list: {@code b} before a command is applied, {@code a} after. */
public interface StateStrategy {
    <V extends MvpView> void b(List<ViewCommand<V>> state, ViewCommand<V> command);

    <V extends MvpView> void a(List<ViewCommand<V>> state, ViewCommand<V> command);
}
