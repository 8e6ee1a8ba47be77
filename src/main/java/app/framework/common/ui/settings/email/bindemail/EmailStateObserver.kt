/*
 * Reacts to each EmailState emitted for the bind-email or forgot-password fragment by choosing
 * which of its three panels is shown: email entry, code entry or new password. On each state it
 * resets that panel's inputs and attaches new click listeners. It reads and writes the fragment's
 * view bindings and its type and email fields directly, so these must exist before a value
 * arrives. The observer only decides which panel slides in and which slides out; the fragment's
 * slide methods perform the motion.
 */
package app.framework.common.ui.settings.email.bindemail

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.view.InputHelpers
import androidx.lifecycle.Observer
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.SwitchingClickListener
import app.framework.common.ui.bookdetail.index.ViewClickDispatcher
import app.framework.common.ui.settings.SettingsClickListener
import app.framework.common.ui.settings.email.EmailState
import com.moonovel.app.R

class EmailStateObserver(private val fragment: BindEmailOrForgotPwdFragment) :
    Observer<EmailState> {
    override fun onChanged(it: EmailState) {
        when (it) {
            EmailState.INPUT_EMAIL -> {
                // The slide runs only when the email panel is hidden. If INPUT_EMAIL arrives while
                // that panel is already showing, there is no animation.
                if (fragment.inputEmailRoot.root.visibility == View.GONE) {
                    fragment.slideInFromLeft(fragment.inputEmailRoot.root)
                    // If the code panel is not VISIBLE, the set-password panel is the one slid
                    // out, even when it too is hidden.
                    fragment.slideOutToRight(if (fragment.verifyCodeRoot.root.visibility == View.VISIBLE) fragment.verifyCodeRoot.root else fragment.setPwdRoot.root)
                }
                // Only the exact type "bind" gets the binding text. Any other value, including
                // null, gets the reset-password wording.
                if (fragment.type == "bind") {
                    fragment.inputEmailRoot.bindEmailDescription.text = fragment.getString(R.string.email_enter_your_email_des)
                } else {
                    fragment.inputEmailRoot.bindEmailDescription.text = fragment.getString(R.string.email_enter_your_email_des_reset_pwd)
                }
                fragment.inputEmailRoot.clearText.setOnClickListener(ClickDispatcher(fragment, 20))
                // A null text counts as empty because of the "== true" check. So "a" enables the
                // button, and "" or null disables it.
                fragment.inputEmailRoot.btnSendCode.isEnabled = fragment.inputEmailRoot.editEmail.text?.isNotEmpty() == true

                // Listeners are set again on every entry into this state, replacing any set
                // earlier.
                fragment.inputEmailRoot.btnSendCode.setOnClickListener(SwitchingClickListener(fragment, 18))
            }
            EmailState.VERIFY_CODE -> {
                fragment.slideInFromRight(fragment.verifyCodeRoot.root)
                fragment.slideOutToLeft(fragment.inputEmailRoot.root)
                // The password panel is hidden at once with no slide, so only the email panel
                // animates out.
                fragment.setPwdRoot.root.visibility = View.GONE
                fragment.verifyCodeRoot.continueButton.isClickable = true
                fragment.verifyCodeRoot.codeField.requestFocus()
                // The code field is focused and cleared on every entry, so no earlier code stays
                // in the field.
                fragment.verifyCodeRoot.codeField.text?.clear()
                // The same parsed colour is used for both the highlight paint and the text paint.
                val mHighlightColor = Color.parseColor("#FFFF6666")
                fragment.verifyCodeRoot.codeField.setHighlightPaintColor(mHighlightColor)
                fragment.verifyCodeRoot.codeField.setTextPaintColor(Color.parseColor("#FFFF6666"))
                // The fragment's email is masked by InputHelpers before formatting, so the email
                // must be set before VERIFY_CODE is emitted.
                fragment.verifyCodeRoot.descText.text =
                    fragment.getString(
                        R.string.email_verify_code_des,
                        InputHelpers.maskedEmailForMessage(fragment.email)
                    )

                fragment.verifyCodeRoot.continueButton.setOnClickListener(DispatchClickListener(fragment, 23))
            }
            EmailState.SET_PWD -> {
                fragment.slideInFromRight(fragment.setPwdRoot.root)
                fragment.slideOutToLeft(fragment.verifyCodeRoot.root)
                // The email panel is hidden outright; only the code panel slides out.
                fragment.inputEmailRoot.root.visibility = View.GONE
                fragment.setPwdRoot.setPwdButton.isClickable = true

                if (fragment.type == "bind") {
                    fragment.setPwdRoot.setPwdDes.visibility = View.VISIBLE
                    fragment.setPwdRoot.title.text = fragment.getString(R.string.email_set_pwd)
                } else {
                    fragment.setPwdRoot.setPwdDes.visibility = View.GONE
                    fragment.setPwdRoot.title.text = fragment.getString(R.string.email_set_new_pwd)
                }
                // The field is cleared and masked, and the toggle icon is reset to its hidden
                // state, so every entry starts with the password concealed.
                fragment.setPwdRoot.editPwd.requestFocus()
                fragment.setPwdRoot.editPwd.text?.clear()
                fragment.setPwdRoot.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                fragment.setPwdRoot.pwdToggle.setImageResource(R.drawable.ic_email_input_hide_pwd)

                fragment.setPwdRoot.pwdToggle.setOnClickListener(SettingsClickListener(fragment, 1))

                fragment.setPwdRoot.setPwdButton.setOnClickListener(ViewClickDispatcher(fragment, 26))
            }
            else -> Unit
        }
    }
}
