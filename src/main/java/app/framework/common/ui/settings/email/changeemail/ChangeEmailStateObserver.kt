/*
 * Drives ChangeEmailFragment's two panels from EmailState. INPUT_EMAIL shows the current-and-new
 * email form, VERIFY_CODE shows code entry, and any other state changes nothing. Each time a state
 * is entered, it resets focus, clickability and input, and attaches fresh click listeners. It
 * reads the fragment's bindings and its email field directly.
 */
package app.framework.common.ui.settings.email.changeemail

import android.graphics.Color
import android.view.View
import androidx.core.view.InputHelpers
import androidx.lifecycle.Observer
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.bookdetail.index.ViewClickDispatcher
import app.framework.common.ui.settings.email.EmailState
import com.moonovel.app.R

class ChangeEmailStateObserver(private val fragment: ChangeEmailFragment) : Observer<EmailState> {
    override fun onChanged(it: EmailState) {
        when (it) {
            EmailState.INPUT_EMAIL -> {
                // The slide runs only when the email panel is hidden, so a repeated INPUT_EMAIL
                // while it is showing does not animate.
                if (fragment.inputEmailBinding.root.visibility == View.GONE) {
                    fragment.slideInFromLeft(fragment.inputEmailBinding.root)
                    fragment.slideOutToRight(fragment.verifyCodeBinding.root)
                }

                fragment.inputEmailBinding.editCurrentEmail.requestFocus()
                // Clickability is restored here, but whether the button is enabled is decided
                // separately on the next line.
                fragment.inputEmailBinding.continueButton.isClickable = true

                // Both fields must hold text. For example, a filled current email with an empty
                // new email leaves the button disabled.
                fragment.inputEmailBinding.continueButton.isEnabled =
                    fragment.inputEmailBinding.editNewEmail.text.toString().isNotEmpty() && fragment.inputEmailBinding.editCurrentEmail.text.toString().isNotEmpty()

                // Listeners are replaced on every entry into the state.
                fragment.inputEmailBinding.clearEmail.setOnClickListener(ViewClickDispatcher(fragment, 27))

                fragment.inputEmailBinding.continueButton.setOnClickListener(DispatchClickListener(fragment, 24))
            }
            EmailState.VERIFY_CODE -> {
                fragment.slideInFromRight(fragment.verifyCodeBinding.root)
                fragment.slideOutToLeft(fragment.inputEmailBinding.root)

                fragment.verifyCodeBinding.codeField.requestFocus()
                fragment.verifyCodeBinding.continueButton.isClickable = true

                // The code field is cleared on each entry, after focus is requested.
                fragment.verifyCodeBinding.codeField.text?.clear()
                // The same parsed colour is used for highlight and text paint.
                val mHighlightColor = Color.parseColor("#FFFF6666")
                fragment.verifyCodeBinding.codeField.setHighlightPaintColor(mHighlightColor)

                fragment.verifyCodeBinding.codeField.setTextPaintColor(Color.parseColor("#FFFF6666"))
                // The fragment's email is masked for the message, so it must be set before
                // VERIFY_CODE is emitted.
                fragment.verifyCodeBinding.descText.text =
                    fragment.getString(R.string.email_verify_code_des, InputHelpers.maskedEmailForMessage(fragment.email))

                fragment.verifyCodeBinding.continueButton.setOnClickListener(ClickDispatcher(fragment, 21))
            }
            else -> {
            }
        }
    }

}
