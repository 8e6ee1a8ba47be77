/*
 * Discards the given MessageResult and returns the user repository's getUserInfo source, a shape
 * that fits a Single flatMap step.
 */
package app.framework.common.ui.settings.email.resetpwd

import io.reactivex.SingleSource

import app.reader.model.MessageResult
import domain.User

class VerifyEmailCodeFromChangEmailUserInfoMapper(private val viewModel: ResetPwdViewModel) : (MessageResult) -> SingleSource<out User> {
    override fun invoke(t: MessageResult): SingleSource<out User> {
        return viewModel.userRepository.getUserInfo()
    }

}
