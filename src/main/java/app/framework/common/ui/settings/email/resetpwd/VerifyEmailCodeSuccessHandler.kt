/*
 * Passes a verification result as is to verifyCodeSubject, which replays the latest value to new
 * observers.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.reader.model.MessageResult

class VerifyEmailCodeSuccessHandler(private val viewModel: ResetPwdViewModel) : (MessageResult) -> Unit {
    override fun invoke(t: MessageResult) {
        viewModel.verifyCodeSubject.onNext(t)
    }

}
