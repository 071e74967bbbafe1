// Stand-in for com.bignerdranch.android.multiselector.MultiSelector (library not on Maven Central): the members MultiSelectorIds uses.
package com.bignerdranch.android.multiselector;

/**
 * Tracks which items are checked and pushes that state to their bound holders; subclasses decide how.
 */
public abstract class MultiSelector {
    private boolean selectable;

    /** Whether bound holders are selectable. */
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Binds a holder to the item at position with the given id and shows its state on it. */
    public abstract void bindHolder(MultiSelectorBindingHolder holder, int position, long id);

    /** Unchecks every item. */
    public abstract void clearSelections();

    /** Whether the item is checked. */
    public abstract boolean isSelected(int position, long id);

    /** Shows the current state on every bound holder. */
    public abstract void refreshAllHolders();

    /** Checks or unchecks the item. */
    public abstract void setSelected(long id, boolean isSelected, int position);
}
