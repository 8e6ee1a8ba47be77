/*
 * Runs a two-step email change screen: the user enters the current and new addresses, then types a
 * five-character code sent by mail. The view model pushes results through Rx subjects, and this
 * fragment reacts to each one by updating the views. The emailState LiveData decides which step is
 * current, and ChangeEmailStateObserver receives its changes. A shared sixty-second countdown
 * locks the resend link after every successful send. Errors are handled according to the step that
 * is current when they arrive.
 */
package app.framework.common.ui.settings.email.changeemail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.core.view.InputHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import app.ui.binding.EmailVerifyCodeBinding
import app.ui.binding.InputEmailBinding
import app.ui.binding.VerifyEmailBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.min

class ChangeEmailFragment : EmailBaseFragment<VerifyEmailBinding>() {

    lateinit var inputEmailBinding: InputEmailBinding
    lateinit var verifyCodeBinding: EmailVerifyCodeBinding
    val viewModel by lazy { ViewModelProvider(requireActivity(), ChangeEmailViewModel.ChangeEmailViewModelFactory()).get(ChangeEmailViewModel::class.java) }

    /**
     * The address passed to both the resend and verify calls on the view model.
     */
    var email = ""
    var currentEmail = ""

    /**
     * Sent with every resend request as the code type.
     */
    var codeType = "reset_email"
    private var verifyCode = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VerifyEmailBinding {
        return VerifyEmailBinding.bind(inflater.inflate(R.layout.verify_email, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The default survives only when there are no arguments. A bundle that lacks the key
        // replaces it with an empty string.
        arguments?.let {
            codeType = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks so that the timer does not write to views that have been torn down.
        resendTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the base class has not created the binding by this point.
        val binding = mBinding!! as VerifyEmailBinding
        inputEmailBinding = binding.inputMailRoot
        verifyCodeBinding = binding.verifyCodeRoot

        // Both steps share one layout, so the email step is shown first and the code step stays
        // hidden until the state moves to VERIFY_CODE.
        inputEmailBinding.root.visibility = View.VISIBLE
        verifyCodeBinding.root.visibility = View.GONE

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Assigning flags replaces every existing paint flag, which is why anti-aliasing has to be
        // switched back on right after.
        verifyCodeBinding.resendButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        verifyCodeBinding.resendButton.paint.isAntiAlias = true
        verifyCodeBinding.resendButton.setOnClickListener {
            viewModel.sendBindEmailCode(email, codeType)
        }

        viewModel.emailState.observe(this.viewLifecycleOwner, ChangeEmailStateObserver(this))

        disposables.add(
            viewModel.userInfoSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The full address is kept for later use, while the screen shows only the
                    // masked form.
                    currentEmail = it.email
                    inputEmailBinding.currentEmailText.text = InputHelpers.maskEmail(currentEmail)
                }
                .subscribe()
        )

        disposables.add(
            inputEmailBinding.editCurrentEmail.textChanges()
                .doOnNext { text ->
                    inputEmailBinding.continueButton.isEnabled = text.isNotEmpty() && inputEmailBinding.editNewEmail.text.toString().isNotEmpty()
                }
                .subscribe()
        )

        disposables.add(
            inputEmailBinding.editNewEmail.textChanges()
                .doOnNext { text ->
                    inputEmailBinding.clearEmail.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    // Continue needs both fields non-empty and the new address to pass InputHelpers.isEmail.
                    inputEmailBinding.continueButton.isEnabled = text.isNotEmpty() && InputHelpers.isEmail(text) && inputEmailBinding.editCurrentEmail.text.toString().isNotEmpty()
                }
                .subscribe()
        )

        disposables.add(
            viewModel.bindEmailCodeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Undoes the loading state that was set when the send started, so the email
                    // step is usable again.
                    inputEmailBinding.emailLoadingProgress.visibility = View.GONE
                    inputEmailBinding.continueButton.isClickable = true
                    inputEmailBinding.sendCodeText.text = getString(R.string.email_send_code)
                    inputEmailBinding.emailBackground.setBackgroundResource(R.drawable.bg_email_edit)
                    // Only the first successful send switches to code entry. Every successful
                    // send restarts the countdown.
                    if (viewModel.emailState.value != EmailState.VERIFY_CODE) {
                        viewModel.emailState.value = EmailState.VERIFY_CODE
                    }
                    // Cancelling before starting resets the countdown to a full minute even if a
                    // tick cycle is still running.
                    resendTimer.cancel()
                    resendTimer.start()
                }
                .subscribe()
        )

        disposables.add(
            verifyCodeBinding.codeField.textChanges()
                .doOnNext {
                    // Continue is enabled at exactly five characters, not at five or more.
                    verifyCodeBinding.continueButton.isEnabled = it.length == 5
                    // Typing below five characters clears any error tint that an earlier failed
                    // verification left on the field.
                    if (it.length < 5) {
                        verifyCodeBinding.codeField.setHighlightPaintColor(resources.getColor(R.color.pinFieldLibraryAccent))
                        verifyCodeBinding.codeField.setTextPaintColor(resources.getColor(R.color.pinFieldLibraryAccent))
                    }
                }
                .subscribe()
        )

        disposables.add(
            viewModel.verifyCodeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    ToastAndModelHelpers.showToast(requireContext(), getString(R.string.email_change_success))
                    // Success ends the whole activity, not just this fragment.
                    requireActivity().finish()
                }
                .subscribe()
        )

        disposables.add(
            viewModel.codeErrorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { errorResult ->
                    val message = errorResult.desc
                    val code = errorResult.code
                    // The same error stream serves both steps, so the current state decides which
                    // loading views to reset. In any other state the error is dropped.
                    when (viewModel.emailState.value) {
                        EmailState.INPUT_EMAIL -> {
                            inputEmailBinding.emailLoadingProgress.visibility = View.GONE
                            inputEmailBinding.continueButton.isClickable = true
                            inputEmailBinding.sendCodeText.text = getString(R.string.email_send_code)
                            ToastAndModelHelpers.showToast(requireContext(), DataHelpers.errorMessage(requireContext(), message, code))
                        }
                        EmailState.VERIFY_CODE -> {
                            verifyCodeBinding.loadingProgress.visibility = View.GONE
                            verifyCodeBinding.continueButton.isClickable = true
                            // Only these two codes tint the code field with the error colour,
                            // while every error still raises a toast.
                            if (code == 9055 || code == 9064) {
                                verifyCodeBinding.codeField.setHighlightPaintColor(resources.getColor(R.color.email_code_error))
                                verifyCodeBinding.codeField.setTextPaintColor(resources.getColor(R.color.email_code_error))
                            }
                            ToastAndModelHelpers.showToast(requireContext(), DataHelpers.errorMessage(requireContext(), message, code))
                        }
                        else -> {
                        }
                    }
                }
                .subscribe()
        )
    }

    /**
     * Reads the typed code and starts verification. The button stays unclickable until an error
     * restores it, because success finishes the activity.
     */
    fun onVerifyClick(view: View) {
        verifyCode = verifyCodeBinding.codeField.text.toString()

        verifyCodeBinding.loadingProgress.visibility = View.VISIBLE
        verifyCodeBinding.continueButton.isClickable = false
        viewModel.verifyEmailCodeFromChangEmail(email, verifyCode)
    }

    /**
     * Counts down sixty seconds in one-second ticks. The bind-code handler starts it, and
     * onDestroyView cancels it.
     */
    val resendTimer = object : CountDownTimer(
        60 * 1000,
        1000
    ) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // Skips view updates when the fragment is detached, because the timer keeps running
            // independently of the fragment.
            if (isDetached) {
                return
            }
            verifyCodeBinding.resendButton.isEnabled = false
            // Shows whole seconds rounded up and capped at 60. For example, 59,990 ms gives 59 + 1
            // = 60, 1,500 ms gives 2, and exactly 60,000 ms would give 61, which the cap reduces
            // to 60.
            verifyCodeBinding.resendButton.text =
                getString(
                    R.string.email_verify_code_resend_holder,
                    min(60L, millisUntilFinished / 1000 + 1).toString()
                )
        }

        override fun onFinish() {
            if (isDetached) {
                return
            }
            // Once the minute runs out, the link is usable again and shows its normal text.
            verifyCodeBinding.resendButton.isEnabled = true
            verifyCodeBinding.resendButton.text =
                getString(R.string.email_verify_code_resend)
        }
    }

    companion object {
        const val STATE_INIT = 0
    }
}
