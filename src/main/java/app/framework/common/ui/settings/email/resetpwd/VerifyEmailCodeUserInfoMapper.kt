package app.framework.common.ui.settings.email.resetpwd

import io.reactivex.SingleSource

import app.reader.model.MessageResult
import app.reader.model.UserInfo

/**
 * Ignores the verify result; returns the repository's user info as follow-up.
 */
class VerifyEmailCodeUserInfoMapper(private val viewModel: ResetPwdViewModel) : (MessageResult) -> SingleSource<out UserInfo> {
    override fun invoke(t: MessageResult): SingleSource<out UserInfo> {
        return viewModel.userRepository.userInfo
    }

}
