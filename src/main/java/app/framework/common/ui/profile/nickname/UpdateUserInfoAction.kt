/*
 * Starts a user info fetch whose result and errors are both discarded; the caller owns the
 * returned Disposable.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.disposables.Disposable

class UpdateUserInfoAction(
    private val viewModel: NickViewModel
) : () -> Disposable {


    override fun invoke(): Disposable {
        return viewModel.repository.getUserInfo().ignoreElement().onErrorComplete().subscribe()
    }

}
