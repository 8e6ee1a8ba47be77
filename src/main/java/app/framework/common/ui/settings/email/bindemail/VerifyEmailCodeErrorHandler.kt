/*
 * Reports a failure to the view model's errorSubject as a MessageResult built from the throwable's
 * client-error code and description.
 */
package app.framework.common.ui.settings.email.bindemail

import app.framework.common.asClientError
import app.reader.model.MessageResult

private class VerifyEmailCodeErrorHandler(private val viewModel: BindEmailViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(MessageResult(it.asClientError().code, it.asClientError().desc))
    }
}
