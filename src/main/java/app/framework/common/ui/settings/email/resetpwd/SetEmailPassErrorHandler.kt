package app.framework.common.ui.settings.email.resetpwd

import kotlin.reflect.p_2

import app.reader.model.MessageResult

/**
 * Converts any throwable into a MessageResult pushed to errorSubject.
 */
class SetEmailPassErrorHandler(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.errorSubject.onNext(MessageResult(p_2.z(e).code, p_2.z(e).desc))
    }

}
