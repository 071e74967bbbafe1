/*
 * Exercises MultiSelectorIds with a real RecyclerView whose adapter binds every holder through the
 * selector. Selection is keyed by stable item id together with position. The tests expect the
 * activated state to reach holders currently bound to selected ids, to follow scrolling and
 * clearing, and to skip holders that were rebound to other items or garbage collected when all
 * holders are refreshed.
 */
package net.evvotec.sip.utils.ui

import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bignerdranch.android.multiselector.MultiSelectorBindingHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class MultiSelectorIdsTest {
    /**
     * Selectable from the start, so that every holder bound through the selector is selectable.
     */
    private val selector = MultiSelectorIds().apply { isSelectable = true }

    /** Ten items 10 px high; the item at position p has id 10 + p and binds through the selector. */
    private val adapter = object : RecyclerView.Adapter<MultiSelectorBindingHolder>() {
        // Stable ids let findViewHolderForItemId locate holders and give each holder the itemId
        // passed to bindHolder.
        init { setHasStableIds(true) }
        override fun getItemCount() = 10
        override fun getItemId(position: Int) = 10L + position
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : MultiSelectorBindingHolder(View(parent.context).apply { minimumHeight = 10 }) {}
        override fun onBindViewHolder(holder: MultiSelectorBindingHolder, position: Int) =
            selector.bindHolder(holder, position, holder.itemId)
    }

    /** Shows two items at a time; a holder scrolled out is rebound to an item scrolled in. */
    private val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@MultiSelectorIdsTest.adapter
        // With no view cache, scrolled-out holders go to the pool and get rebound to items
        // scrolling in, which the rebound test relies on.
        setItemViewCacheSize(0)
        // A 20 px high list shows the two 10 px items with ids 10 and 11 at first.
        measure(makeMeasureSpec(10, EXACTLY), makeMeasureSpec(20, EXACTLY))
        layout(0, 0, 10, 20)
    }

    private fun holder(id: Long) = list.findViewHolderForItemId(id) as MultiSelectorBindingHolder

    private fun boundAndDropped(position: Int) =
        WeakReference(adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) })

    @Test
    fun checkedStateReachesBoundHoldersAndClearResetsThem() {
        selector.setSelected(10, true, 0)
        selector.setSelected(11, true, 1)
        selector.setSelected(11, false, 1)
        assertTrue(holder(10).isSelectable && holder(10).itemView.isActivated)
        assertFalse(holder(11).isActivated)
        selector.setSelected(13, true, 3)
        assertTrue(selector.isSelected(3, 13))
        // Scrolling 30 px shows positions 3 and 4, ids 13 and 14. The holder for 13 must arrive
        // already activated.
        list.scrollBy(0, 30)
        assertTrue(holder(13).isActivated)
        assertFalse(holder(14).isActivated)
        assertEquals(setOf(10L, 13L), selector.getCheckedIds())
        selector.clearSelections()
        assertFalse(holder(13).isActivated || selector.isSelected(0, 10))
        assertTrue(selector.getCheckedIds().isEmpty())
    }

    @Test
    fun reboundOrCollectedHoldersAreDroppedAtRefresh() {
        val rebound = holder(10)
        list.scrollBy(0, 30)
        // The holder that showed id 10 has been reused for one of the items now on screen.
        assertTrue(rebound.itemId in setOf(13L, 14L))
        selector.setSelected(10, true, 0)
        // Selecting id 10 must not activate a holder now bound to another item, not even after a
        // refresh.
        assertFalse(rebound.isActivated)
        selector.refreshAllHolders()
        assertFalse(rebound.isActivated)
        selector.setSelected(rebound.itemId, true, 3)
        assertTrue(rebound.isActivated)

        val collected = boundAndDropped(5)
        System.gc()
        // Once the weak reference is cleared, selecting and refreshing must cope with the
        // collected holder.
        assertNull(collected.get())
        selector.setSelected(15, true, 5)
        selector.refreshAllHolders()
    }
}
