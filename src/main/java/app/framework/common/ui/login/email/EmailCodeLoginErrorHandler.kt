package app.framework.common.ui.login.email

import kotlin.reflect.p_2
import app.reader.model.MessageResult

internal class EmailCodeLoginErrorHandler(
    private val viewModel: EmailLoginViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Both code and desc come from the same error and go out on errorResult, which the
        // fragment shows.
        viewModel.errorResult.onNext(MessageResult(p_2.z(error).code, p_2.z(error).desc))
    }
}
