package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function

internal class LoginFragmentPresenterOnClickNext1<T, R>(
    val presenter: LoginFragmentPresenter,
    val login: String
) : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        t as Boolean
        return presenter.authRepository().getLoginUrl(login) as R
    }
}
