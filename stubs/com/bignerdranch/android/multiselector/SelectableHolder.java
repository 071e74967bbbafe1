// Stand-in for com.bignerdranch.android.multiselector.SelectableHolder (library not on Maven Central): the members MultiSelectorIds uses.
package com.bignerdranch.android.multiselector;

/** A list item holder that can show a selectable mode and a checked (activated) state. */
public interface SelectableHolder {
    long getItemId();

    /** Whether the holder is selectable. */
    boolean isSelectable();

    void setSelectable(boolean selectable);

    /** Whether the holder shows its item as checked. */
    boolean isActivated();

    void setActivated(boolean activated);
}
