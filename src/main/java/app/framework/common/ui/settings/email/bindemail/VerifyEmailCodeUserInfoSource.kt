/*
 * verifyEmailCode passes this to flatMap, so user info is fetched only after the code check
 * succeeds, and the check's MessageResult is ignored.
 */
package app.framework.common.ui.settings.email.bindemail

import io.reactivex.SingleSource
import app.reader.model.MessageResult
import domain.User

internal class VerifyEmailCodeUserInfoSource(private val viewModel: BindEmailViewModel) :
    (MessageResult) -> SingleSource<out User> {
    override fun invoke(it: MessageResult): SingleSource<out User> {
        return viewModel.userRepository.getUserInfo()
    }
}
