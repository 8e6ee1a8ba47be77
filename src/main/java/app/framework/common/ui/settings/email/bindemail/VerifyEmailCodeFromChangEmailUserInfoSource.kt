package app.framework.common.ui.settings.email.bindemail

import io.reactivex.SingleSource
import app.reader.model.MessageResult
import app.reader.model.UserInfo

/**
 * Ignores the incoming result and loads fresh user info from userRepository.
 */
private class VerifyEmailCodeFromChangEmailUserInfoSource(private val viewModel: BindEmailViewModel) :
    (MessageResult) -> SingleSource<out UserInfo> {
    override fun invoke(it: MessageResult): SingleSource<out UserInfo> {
        return viewModel.userRepository.userInfo()
    }
}
