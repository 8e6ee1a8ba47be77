/*
 * Converts a failure into a MessageResult with its client error code and description, emitted on
 * the view model's errorSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.framework.common.asClientError

import app.reader.model.MessageResult

class SetEmailPassErrorHandler(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.errorSubject.onNext(MessageResult(e.asClientError().code, e.asClientError().desc))
    }

}
