/*
 * Forwards a MessageResult to verifyResultSubject, which replays the latest value to each new
 * subscriber.
 */
package app.framework.common.ui.settings.email.bindemail

import app.reader.model.MessageResult

private class VerifyEmailCodeFromChangEmailResultHandler(private val viewModel: BindEmailViewModel) :
    (MessageResult) -> Unit {
    override fun invoke(it: MessageResult) {
        viewModel.verifyResultSubject.onNext(it)
    }
}
