package app.framework.common.ui.settings.email.changeemail

import app.reader.model.MessageResult
import kotlin.reflect.p_2

/**
 * Turns a failure into a MessageResult with its code and desc and emits it on codeErrorSubject.
 */
internal class VerifyEmailCodeDisposable2(val context: ChangeEmailViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val code = p_2.z(it).code
        val desc = p_2.z(it).desc
        context.codeErrorSubject.onNext(MessageResult(code, desc))
    }
}
