/*
 * Wraps RxJava 3's io scheduler so callers reach it through one object.
 */
package net.evvotec.sip.utils.rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

object Rx3Schedulers {
    fun io(): Scheduler = Schedulers.io()
}
