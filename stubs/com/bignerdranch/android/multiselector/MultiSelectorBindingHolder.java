// Stand-in for com.bignerdranch.android.multiselector.MultiSelectorBindingHolder (library not on Maven Central): the members MultiSelectorIds uses.
package com.bignerdranch.android.multiselector;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView holder whose item view shows the checked state as its activated state. */
public abstract class MultiSelectorBindingHolder extends RecyclerView.ViewHolder implements SelectableHolder {
    private boolean selectable;

    public MultiSelectorBindingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isActivated() {
        return itemView.isActivated();
    }

    @Override
    public void setActivated(boolean activated) {
        itemView.setActivated(activated);
    }
}
