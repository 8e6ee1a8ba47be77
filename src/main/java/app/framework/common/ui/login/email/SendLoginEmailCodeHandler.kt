/*
 * Passes a send-code result unchanged into the view model's loginResult stream, which the email
 * fragment treats as success.
 */
package app.framework.common.ui.login.email

import app.reader.model.MessageResult

internal class SendLoginEmailCodeHandler(
    private val viewModel: EmailLoginViewModel,
) : Function1<MessageResult, Unit> {
    override fun invoke(result: MessageResult) {
        viewModel.loginResult.onNext(result)
    }
}
