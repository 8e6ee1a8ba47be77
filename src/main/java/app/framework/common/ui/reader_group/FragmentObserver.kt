/*
 * Reacts to observed changes in one of two modes chosen by the constructor integer. Mode 0 hands a
 * WorkInfo list to WorkEnqueuer.dispatchWorkInfo with a load listener for the reader fragment.
 * Other modes read the value as an EmailState and step a ResetPwdFragment through three panels:
 * e-mail input, verify code and set password. Each state slides one panel in and another out,
 * focuses the field and rebinds its click listeners. The target must be the fragment type its mode
 * expects, or the cast throws ClassCastException.
 */
package app.framework.common.ui.reader_group

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.view.InputHelpers
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.SwitchingClickListener
import app.framework.common.ui.bookdetail.index.ViewClickDispatcher
import app.framework.common.ui.settings.SettingsClickListener
import app.framework.common.ui.settings.email.EmailState
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import com.moonovel.app.R
import group.deny.app.data.worker.WorkEnqueuer

// type 0 observes the reader group's work list, any other type the reset-password e-mail state
class FragmentObserver(
    val target: BaseFragment<*>,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The generic cast is unchecked at runtime, so wrong element types surface only
                // when the list is used; a null value throws because the target type is non-null.
                @Suppress("UNCHECKED_CAST")
                WorkEnqueuer.dispatchWorkInfo(
                    value as List<WorkInfo>,
                    WelvaNoLoadListener(target as WelvaNoFragment)
                )
            }

            else -> {
                // Only a ResetPwdFragment works here; any other BaseFragment throws
                // ClassCastException.
                val fragment = target as ResetPwdFragment
                // The cast is nullable, so a null state falls through to the else branch and
                // changes nothing.
                when (value as EmailState?) {
                    EmailState.INPUT_EMAIL -> {
                        // coming back from a later step: bring the e-mail panel back in
                        if (fragment.mInputEmailRoot.root.visibility == View.GONE) {
                            // The outgoing panel is the verify-code panel if it is visible,
                            // otherwise the set-password panel.
                            fragment.slideInFromLeft(fragment.mInputEmailRoot.root)
                            fragment.slideOutToRight(
                                if (fragment.mVerifyCodeRoot.root.visibility == View.VISIBLE) fragment.mVerifyCodeRoot.root else fragment.mSetPwdRoot.root
                            )
                        }
                        fragment.mInputEmailRoot.editEmail.requestFocus()
                        // Clickability is restored on every entry into this state.
                        fragment.mInputEmailRoot.nextButton.isClickable = true
                        val text: CharSequence? = fragment.mInputEmailRoot.editEmail.text
                        // Next is enabled only for non-empty input, so an empty field leaves it
                        // disabled.
                        fragment.mInputEmailRoot.nextButton.isEnabled = text != null && text.length > 0
                        // The listeners are rebound each time this state is emitted.
                        fragment.mInputEmailRoot.clearText.setOnClickListener(ClickDispatcher(fragment, 22))
                        fragment.mInputEmailRoot.nextButton.setOnClickListener(SwitchingClickListener(fragment, 19))
                    }

                    // Forward step: the code panel enters from the right and the e-mail panel
                    // leaves to the left. The set-password panel is hidden at once rather than
                    // animated.
                    EmailState.VERIFY_CODE -> {
                        fragment.slideInFromRight(fragment.mVerifyCodeRoot.root)
                        fragment.slideOutToLeft(fragment.mInputEmailRoot.root)
                        fragment.mSetPwdRoot.root.visibility = View.GONE
                        fragment.mVerifyCodeRoot.continueButton.isClickable = true
                        fragment.mVerifyCodeRoot.codeField.requestFocus()
                        // Any earlier code is cleared so that re-entering starts blank; the safe
                        // call skips this when the text is null.
                        fragment.mVerifyCodeRoot.codeField.text?.clear()
                        fragment.mVerifyCodeRoot.codeField.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                        fragment.mVerifyCodeRoot.codeField.setTextPaintColor(Color.parseColor("#FFFF6666"))
                        // The description is built from the fragment's e-mail after InputHelpers
                        // masks it.
                        fragment.mVerifyCodeRoot.descText.text =
                            fragment.getString(R.string.email_verify_code_des, InputHelpers.maskedEmailForMessage(fragment.email))
                        fragment.mVerifyCodeRoot.continueButton.setOnClickListener(SettingsClickListener(fragment, 3))
                    }

                    // The verify panel is animated out, while the e-mail panel, already off
                    // screen, is just set to GONE.
                    EmailState.SET_PWD -> {
                        fragment.slideInFromRight(fragment.mSetPwdRoot.root)
                        fragment.slideOutToLeft(fragment.mVerifyCodeRoot.root)
                        fragment.mInputEmailRoot.root.visibility = View.GONE
                        fragment.mSetPwdRoot.setPwdButton.isClickable = true
                        fragment.mSetPwdRoot.editPwd.requestFocus()
                        fragment.mSetPwdRoot.editPwd.text?.clear()
                        // Masking and the hide icon are reapplied so the field always starts
                        // hidden, whatever state the toggle was left in.
                        fragment.mSetPwdRoot.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                        fragment.mSetPwdRoot.pwdToggle.setImageResource(R.drawable.ic_email_input_hide_pwd)
                        fragment.mSetPwdRoot.pwdToggle.setOnClickListener(ViewClickDispatcher(fragment, 28))
                        fragment.mSetPwdRoot.setPwdButton.setOnClickListener(DispatchClickListener(fragment, 25))
                    }

                    else -> Unit
                }
            }
        }
    }
}
