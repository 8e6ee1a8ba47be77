/*
 * Pushes a UserInfo into verifyResultSubject, the same stream that verifyEmailCode writes to.
 */
package app.framework.common.ui.settings.email.bindemail

import app.reader.model.UserInfo

private class VerifyEmailCodeResultHandler(private val viewModel: BindEmailViewModel) :
    (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        viewModel.verifyResultSubject.onNext(it)
    }
}
