/*
 * Maps a login failure to a MessageResult carrying the client error's code and description, then
 * emits it on the view model's errorResult stream.
 */
package app.framework.common.ui.login.email

import app.framework.common.asClientError
import app.reader.model.MessageResult

internal class EmailCodeLoginErrorHandler(
    private val viewModel: EmailLoginViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.errorResult.onNext(MessageResult(error.asClientError().code, error.asClientError().desc))
    }
}
