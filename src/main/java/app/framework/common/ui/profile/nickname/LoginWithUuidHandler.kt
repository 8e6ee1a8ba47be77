/*
 * Ignores the received user and only emits a signal on the view model's loginRetry subject.
 */
package app.framework.common.ui.profile.nickname

import app.reader.model.UserInfo

class LoginWithUuidHandler(
    private val viewModel: NickViewModel
) :Function1<UserInfo,Unit>{


    override fun invoke(user: UserInfo) {
        viewModel.loginRetry.onNext(Any())
    }

}
