/*
 * Maps a failed request for a login email code to a MessageResult with the client error's code and
 * description, and emits it on the view model's errorResult stream.
 */
package app.framework.common.ui.login.email

import app.framework.common.asClientError
import app.reader.model.MessageResult

internal class SendLoginEmailCodeErrorHandler(
    private val viewModel: EmailLoginViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.errorResult.onNext(MessageResult(error.asClientError().code, error.asClientError().desc))
    }
}
