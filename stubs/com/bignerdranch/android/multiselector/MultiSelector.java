// Stand-in for com.bignerdranch.android.multiselector.MultiSelector (library not on Maven Central): the members MultiSelectorIds uses.
package com.bignerdranch.android.multiselector;

/**
 * Tracks which items are checked and pushes that state to their bound holders; subclasses decide how.
 */
public abstract class MultiSelector {
    /** Whether bound holders are selectable. */
    public boolean c;

    /** Binds a holder to the item at position with the given id and shows its state on it. */
    public abstract void a(MultiSelectorBindingHolder holder, int position, long id);

    /** Unchecks every item. */
    public abstract void b();

    /** Whether the item is checked. */
    public abstract boolean d(int position, long id);

    /** Shows the current state on every bound holder. */
    public abstract void e();

    /** Checks or unchecks the item. */
    public abstract void g(long id, boolean toggle, int position);
}
