/*
 * Forwards a successful check result unchanged to the view model's verifyCodeSubject for its
 * observers.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.reader.model.MessageResult

class VerifyEmailCodeFromChangEmailSuccessHandler(private val viewModel: ResetPwdViewModel) : (MessageResult) -> Unit {
    override fun invoke(t: MessageResult) {
        viewModel.verifyCodeSubject.onNext(t)
    }

}
