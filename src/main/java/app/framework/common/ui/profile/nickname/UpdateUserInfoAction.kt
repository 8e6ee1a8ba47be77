package app.framework.common.ui.profile.nickname

import functional.Function0
import io.reactivex.disposables.Disposable

class UpdateUserInfoAction(
    private val viewModel: NickViewModel
) :Function0<Disposable>{


    /**
     * The refreshed user is dropped and errors are swallowed. The returned Disposable only allows
     * cancelling the request.
     */
    override fun invoke(): Disposable {
        return viewModel.repository.refreshUserInfo().ignoreElement().onErrorComplete().subscribe()
    }

}
