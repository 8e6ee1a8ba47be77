package app.framework.common.ui.settings.email.resetpwd

import kotlin.reflect.p_2

import app.reader.model.MessageResult

/**
 * Wraps the failure as a MessageResult and publishes it on errorSubject.
 */
class VerifyEmailCodeErrorHandler(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.errorSubject.onNext(MessageResult(p_2.z(e).code, p_2.z(e).desc))
    }
}
