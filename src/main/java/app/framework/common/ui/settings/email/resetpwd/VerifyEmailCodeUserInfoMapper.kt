/*
 * Ignores its MessageResult argument and returns getUserInfo from the view model's user repository
 * as the next source to subscribe.
 */
package app.framework.common.ui.settings.email.resetpwd

import io.reactivex.SingleSource

import app.reader.model.MessageResult
import domain.User

class VerifyEmailCodeUserInfoMapper(private val viewModel: ResetPwdViewModel) : (MessageResult) -> SingleSource<out User> {
    override fun invoke(t: MessageResult): SingleSource<out User> {
        return viewModel.userRepository.getUserInfo()
    }

}
