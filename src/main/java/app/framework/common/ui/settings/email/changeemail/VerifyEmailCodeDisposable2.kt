/*
 * A function object that turns a Throwable into a MessageResult from its client-error code and
 * description, and emits it on the view model's codeErrorSubject.
 */
package app.framework.common.ui.settings.email.changeemail

import app.reader.model.MessageResult
import app.framework.common.asClientError

internal class VerifyEmailCodeDisposable2(val context: ChangeEmailViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val code = it.asClientError().code
        val desc = it.asClientError().desc
        context.codeErrorSubject.onNext(MessageResult(code, desc))
    }
}
