/*
 * A flatMap function that ignores its MessageResult and switches to the single returned by the
 * view model's userRepository.getUserInfo().
 */
package app.framework.common.ui.settings.email.bindemail

import io.reactivex.SingleSource
import app.reader.model.MessageResult
import domain.User

internal class VerifyEmailCodeFromChangEmailUserInfoSource(private val viewModel: BindEmailViewModel) :
    (MessageResult) -> SingleSource<out User> {
    override fun invoke(it: MessageResult): SingleSource<out User> {
        return viewModel.userRepository.getUserInfo()
    }
}
