/*
 * Base presenter that collects Rx subscriptions passed to addDisposable and disposes all of them
 * when the presenter is destroyed.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** A presenter whose subscriptions end with it. */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {
    var isReady = false

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // After this, the CompositeDisposable disposes anything later passed to addDisposable at
        // once.
        disposables.dispose()
        super.onDestroy()
    }
}
