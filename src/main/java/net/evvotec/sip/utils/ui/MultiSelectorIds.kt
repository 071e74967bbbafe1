package net.evvotec.sip.utils.ui

import com.bignerdranch.android.multiselector.MultiSelector
import com.bignerdranch.android.multiselector.MultiSelectorBindingHolder
import com.bignerdranch.android.multiselector.SelectableHolder
import java.lang.ref.WeakReference

/**
 * Multiselector with control over checked items by ID.
 */
class MultiSelectorIds : MultiSelector() {
    /**
     * Checked state is keyed by item id and the position is ignored. Ids never set count as
     * unchecked.
     */
    private val checkedStates = mutableMapOf<Long, Boolean>()
    /**
     * Weak references let recycled holders be collected, and only the latest holder per id is
     * kept.
     */
    private val holderRefs = mutableMapOf<Long, WeakReference<SelectableHolder>>()

    override fun a(holder: MultiSelectorBindingHolder?, position: Int, id: Long) {
        holder ?: return

        holderRefs[id] = WeakReference(holder)
        syncHolder(holder, id)
    }

    /**
     * Clears every state, then pushes the cleared state to each holder still bound.
     */
    override fun b() {
        checkedStates.clear()
        e()
    }

    override fun d(position: Int, id: Long) = checkedStates[id] ?: false

    override fun e() {
        // Holders that were collected or rebound to another item are dropped
        val iterator = holderRefs.entries.iterator()
        while (iterator.hasNext()) {
            val (id, holderRef) = iterator.next()
            if (!syncHolder(holderRef.get(), id)) {
                iterator.remove()
            }
        }
    }

    override fun g(id: Long, toggle: Boolean, position: Int) {
        // The state is stored even with no holder bound, and a() syncs it when the item is bound
        // again.
        checkedStates[id] = toggle

        val holderRef = holderRefs[id]
        syncHolder(holderRef?.get(), id)
    }

    /**
     * Ids set back to false stay in the map but are left out, and the result is a snapshot.
     */
    fun getCheckedIds() = checkedStates.filterValues { isChecked -> isChecked }.keys

    /**
     * Returns false when the holder is gone or now carries another itemId. It writes only values
     * that differ.
     */
    private fun syncHolder(baseHolder: SelectableHolder?, id: Long): Boolean {
        if (null != baseHolder && id == baseHolder.itemId) {
            if (baseHolder.d() != c)
                baseHolder.e(c)

            val checked = checkedStates[id] ?: false
            if (baseHolder.a() != checked) {
                baseHolder.b(checked)
            }
            return true
        }
        return false
    }
}
