package net.evvotec.sip.data.datasource.db.newcontacts.ad

import io.reactivex.rxjava3.functions.Supplier

/**
 * A new list of initial [capacity] for each collection.
 */
class ArrayListFactory<T>(private val capacity: Int) : Supplier<MutableList<T>> {
    override fun get(): MutableList<T> = ArrayList(capacity)
}
