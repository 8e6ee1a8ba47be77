/*
 * A function object that forwards each MessageResult to the view model's verifyCodeSubject.
 */
package app.framework.common.ui.settings.email.changeemail

import app.reader.model.MessageResult

internal class VerifyEmailCodeDisposable1(val context: ChangeEmailViewModel) : (MessageResult) -> Unit {
    override fun invoke(it: MessageResult) {
        context.verifyCodeSubject.onNext(it)
    }
}
