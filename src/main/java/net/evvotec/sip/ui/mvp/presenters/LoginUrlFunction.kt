/*
 * Second step of onClickNext: once the stale account is deleted, it ignores the delete result and
 * fetches the sign-in URL for the typed login.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class LoginUrlFunction(
    val presenter: LoginFragmentPresenter,
    val login: String
) : Function<Boolean, SingleSource<String>> {
    override fun apply(accountDeleted: Boolean): SingleSource<String> {
        return presenter.authRepository().getLoginUrl(login)
    }
}
