/*
 * Turns a Throwable into a MessageResult with its client-error code and description and pushes it
 * to errorSubject.
 */
package app.framework.common.ui.settings.email.bindemail

import app.framework.common.asClientError
import app.reader.model.MessageResult

private class SetEmailPassErrorHandler(private val viewModel: BindEmailViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(MessageResult(it.asClientError().code, it.asClientError().desc))
    }
}
