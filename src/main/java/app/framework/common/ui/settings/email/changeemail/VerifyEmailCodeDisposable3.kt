/*
 * A function object that ignores its MessageResult and returns the view model's
 * userRepository.getUserInfo() single, mapping any result to a user lookup.
 */
package app.framework.common.ui.settings.email.changeemail

import io.reactivex.SingleSource
import app.reader.model.MessageResult
import domain.User

internal class VerifyEmailCodeDisposable3(val context: ChangeEmailViewModel) : (MessageResult) -> SingleSource<out User> {
    override fun invoke(it: MessageResult): SingleSource<out User> {
        return context.userRepository.getUserInfo()
    }
}
