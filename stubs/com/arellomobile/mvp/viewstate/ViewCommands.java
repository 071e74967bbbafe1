// Stand-in for the Moxy MVP library (com.arellomobile.mvp) as this app's files call it.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The kept commands {@code a}, and the strategy of each command. */
public class ViewCommands<V extends MvpView> {
    public final List<ViewCommand<V>> a = new ArrayList<>();
    private final Map<Class<?>, StateStrategy> strategies = new HashMap<>();

    /** The command's strategy; a command built without one is kept by none. */
    public StateStrategy a(ViewCommand<V> command) {
        Class<?> type = command.strategy == null ? SkipStrategy.class : command.strategy;
        return strategies.computeIfAbsent(type, t -> {
            try {
                return (StateStrategy) t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Not a strategy: " + t.getName(), e);
            }
        });
    }
}
