package app.framework.common.ui.login.email

import kotlin.reflect.p_2
import app.reader.model.MessageResult

internal class SendLoginEmailCodeErrorHandler(
    private val viewModel: EmailLoginViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Failures share errorResult with the other handler, so the fragment handles both alike.
        viewModel.errorResult.onNext(MessageResult(p_2.z(error).code, p_2.z(error).desc))
    }
}
