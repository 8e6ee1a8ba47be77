package app.framework.common.ui.settings.email.changeemail

import jd.x_2
import app.reader.model.MessageResult
import app.reader.model.UserInfo

/**
 * Ignores the verification result and continues with the repository's cacheSize source.
 */
internal class VerifyEmailCodeDisposable3(val context: ChangeEmailViewModel) : (MessageResult) -> x_2<out UserInfo> {
    override fun invoke(it: MessageResult): x_2<out UserInfo> {
        return context.userRepository.cacheSize
    }
}
