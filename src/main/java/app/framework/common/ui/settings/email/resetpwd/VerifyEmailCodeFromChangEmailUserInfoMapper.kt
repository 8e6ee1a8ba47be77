package app.framework.common.ui.settings.email.resetpwd

import io.reactivex.SingleSource

import app.reader.model.MessageResult
import app.reader.model.UserInfo

/**
 * The verify result is discarded; the follow-up fetch reads user info from userRepository.
 */
class VerifyEmailCodeFromChangEmailUserInfoMapper(private val viewModel: ResetPwdViewModel) : (MessageResult) -> SingleSource<out UserInfo> {
    override fun invoke(t: MessageResult): SingleSource<out UserInfo> {
        return viewModel.userRepository.userInfo
    }

}
