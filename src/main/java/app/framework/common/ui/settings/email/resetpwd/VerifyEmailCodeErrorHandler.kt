/*
 * Reports a failure on the view model's errorSubject as a MessageResult built from the throwable's
 * client error code and description.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.framework.common.asClientError

import app.reader.model.MessageResult

class VerifyEmailCodeErrorHandler(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.errorSubject.onNext(MessageResult(e.asClientError().code, e.asClientError().desc))
    }
}
