/*
 * Keeps selection keyed by item id rather than position. checkedStates holds each id's state, and
 * holderRefs weakly holds the last holder bound for each id. syncHolder pushes the selectable flag
 * and checked state into a holder only while it still shows that id.
 */
package net.evvotec.sip.utils.ui

import com.bignerdranch.android.multiselector.MultiSelector
import com.bignerdranch.android.multiselector.MultiSelectorBindingHolder
import com.bignerdranch.android.multiselector.SelectableHolder
import java.lang.ref.WeakReference

/**
 * Multiselector with control over checked items by ID.
 */
class MultiSelectorIds : MultiSelector() {
    private val checkedStates = mutableMapOf<Long, Boolean>()
    /**
     * Weak references let recycled or discarded holders be collected instead of being kept alive
     * by this map.
     */
    private val holderRefs = mutableMapOf<Long, WeakReference<SelectableHolder>>()

    override fun bindHolder(holder: MultiSelectorBindingHolder?, position: Int, id: Long) {
        holder ?: return

        holderRefs[id] = WeakReference(holder)
        syncHolder(holder, id)
    }

    override fun clearSelections() {
        checkedStates.clear()
        refreshAllHolders()
    }

    /**
     * An id that was never set reads as unselected.
     */
    override fun isSelected(position: Int, id: Long) = checkedStates[id] ?: false

    override fun refreshAllHolders() {
        // Holders that were collected or rebound to another item are dropped
        val iterator = holderRefs.entries.iterator()
        while (iterator.hasNext()) {
            val (id, holderRef) = iterator.next()
            if (!syncHolder(holderRef.get(), id)) {
                iterator.remove()
            }
        }
    }

    override fun setSelected(id: Long, toggle: Boolean, position: Int) {
        // The state is stored even with no holder bound, and bindHolder() syncs it when the item
        // is bound again.
        checkedStates[id] = toggle

        val holderRef = holderRefs[id]
        syncHolder(holderRef?.get(), id)
    }

    /**
     * Ids set to false stay in checkedStates but are filtered out here.
     */
    fun getCheckedIds() = checkedStates.filterValues { isChecked -> isChecked }.keys

    private fun syncHolder(baseHolder: SelectableHolder?, id: Long): Boolean {
        // A mismatched itemId means the holder was rebound to another item, so it is left alone
        // and false is returned.
        if (null != baseHolder && id == baseHolder.itemId) {
            if (baseHolder.isSelectable != isSelectable)
                baseHolder.isSelectable = isSelectable

            val checked = checkedStates[id] ?: false
            if (baseHolder.isActivated != checked) {
                baseHolder.isActivated = checked
            }
            return true
        }
        return false
    }
}
