/*
 * Runs a three-step email flow inside one layout: enter an email, enter the code sent to it, then
 * set a password. Each step is a panel, and the shared view model's emailState, watched by
 * EmailStateObserver, chooses the visible panel. Send, verify and set-password results arrive on
 * Rx subjects, and failures arrive on errorSubject. Every subscription is added to disposables.
 * onAttach must read type first, because onViewCreated builds the title from it and every
 * view-model call takes it. onViewCreated must assign the three lateinit panels before onResume or
 * the timer touch them.
 */
package app.framework.common.ui.settings.email.bindemail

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
import com.jakewharton.rxbinding3.widget.textChanges
import androidx.sqlite.db.framework.DataHelpers

import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState

import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.AccountSecurityBinding
import app.ui.binding.BindEmailBinding
import app.ui.binding.EmailVerifyCodeBinding
import app.ui.binding.SetPwdBinding

import group.deny.app.analytics.Analytics
import group.deny.app.util.ViewUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach

import java.util.concurrent.TimeUnit

import kotlin.math.min

import app.reader.model.MessageResult

class BindEmailOrForgotPwdFragment : EmailBaseFragment<AccountSecurityBinding>() {
    companion object {
        const val INITIAL_INDEX = 0

        // Click handler of the set-password button.
        @JvmStatic
        fun onSetPwdClick(fragment: BindEmailOrForgotPwdFragment, view: View) {
            // A valid password shows the spinner and blocks clicks until emailSubject or the
            // SET_PWD error branch restores them. An invalid one only marks the field red and
            // shows a toast. The click is tracked in both cases.
            val pwd = fragment.mSetPwdRoot.editPwd.text.toString()
            if (InputHelpers.isValidPassword(pwd)) {
                fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
                fragment.mSetPwdRoot.setPwdButton.isClickable = false
                // code is the value stored by onVerifyCodeClick, so the password is sent with the
                // same code that was verified.
                fragment.mViewModel.setEmailPass(fragment.email, fragment.code, pwd, fragment.type)
            } else {
                fragment.mSetPwdRoot.editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                ToastAndModelHelpers.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.email_pwd_invalid)
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Click handler of the continue button on the verify-code page.
        @JvmStatic
        fun onVerifyCodeClick(fragment: BindEmailOrForgotPwdFragment, view: View) {
            // The code is kept on the fragment because the later setEmailPass call needs it again.
            fragment.code = fragment.mVerifyCodeRoot.codeField.text.toString()
            fragment.mVerifyCodeRoot.loadingProgress.visibility = View.VISIBLE
            // Blocking clicks stops a second submit while one is pending; the VERIFY_CODE error
            // branch makes the button clickable again.
            fragment.mVerifyCodeRoot.continueButton.isClickable = false
            fragment.mViewModel.verifyEmailCode(fragment.email, fragment.type, fragment.code)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Assigned in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var mInputEmailRoot: BindEmailBinding
    lateinit var mVerifyCodeRoot: EmailVerifyCodeBinding
    lateinit var mSetPwdRoot: SetPwdBinding

    /** The three panels under the names EmailStateObserver reads. */
    val inputEmailRoot get() = mInputEmailRoot
    val verifyCodeRoot get() = mVerifyCodeRoot
    val setPwdRoot get() = mSetPwdRoot

    /**
     * Scoped to the activity, so the state and subjects are shared with whatever else in the
     * activity uses this view model, and they survive the fragment's view being rebuilt. The first
     * access needs an attached activity, because requireActivity throws otherwise.
     */
    val mViewModel: BindEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), BindEmailViewModel.Factory())
            .get(BindEmailViewModel::class.java)
    }
    /**
     * Starts empty and is passed as-is to every view-model call.
     */
    var email: String = ""
    var code: String = ""
    var type: String = ""
    /**
     * Counts down 60 seconds, ticking once per second, and is restarted after each successful
     * send.
     */
    val resendTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) {
                return
            }
            mVerifyCodeRoot.resendButton.isEnabled = false
            // The shown count is whole seconds rounded up and capped at 60. For example, 59,500 ms
            // gives 59 + 1 = 60 and 999 ms gives 0 + 1 = 1, so 0 is never shown; onFinish puts
            // back the plain label.
            mVerifyCodeRoot.resendButton.text = getString(
                R.string.email_verify_resending_code,
                min(60L, millisUntilFinished / 1000 + 1).toString()
            )
            System.out
        }

        override fun onFinish() {
            System.out
            // A detached fragment has no usable view, so the callback stops before touching the
            // panel.
            if (isDetached) {
                return
            }
            mVerifyCodeRoot.resendButton.isEnabled = true
            mVerifyCodeRoot.resendButton.text =
                getString(R.string.email_verify_resend_code)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): AccountSecurityBinding {
        // Inflated with attachToRoot false; the fragment machinery adds the returned root to the
        // container.
        return AccountSecurityBinding.bind(
            inflater.inflate(
                R.layout.fragment_bind_email,
                parent,
                false
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing key leave type empty, which picks the default title
        // below.
        arguments?.let {
            type = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks that would otherwise keep writing to panels of a view that is gone.
        resendTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Every resume waits 400 ms, then focuses the email field and opens the keyboard on the
        // main thread, whichever panel is showing.
        val timer = Observable.timer(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            ObservableDoOnEach(timer, { _: Long ->
                mInputEmailRoot.editEmail.requestFocus()
                ViewUtils.toggleSoftInput(mInputEmailRoot.editEmail, true)
            }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the base class holds no binding at this point.
        val mBinding = binding!! as AccountSecurityBinding
        mInputEmailRoot = mBinding.inputMailRoot
        mVerifyCodeRoot = mBinding.verifyCodeRoot
        mSetPwdRoot = mBinding.setPwdRoot
        // The flow always starts on the email panel; later state changes reach the observer
        // registered below.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Assigning flags replaces all paint flags, which drops anti-aliasing, so the next line
        // turns it back on.
        mVerifyCodeRoot.resendButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.resendButton.paint.isAntiAlias = true
        mVerifyCodeRoot.resendButton.setOnClickListener {
            // A resend uses the same email and type; success comes back through sendCodeSubject,
            // which restarts the countdown.
            mViewModel.sendBindEmailCode(email, type)
        }
        // reset_pass and retrieve_pass share one title, and bind shares its title with any unknown
        // type.
        mBinding.toolbar.title = when (type) {
            "reset_pass" -> getString(R.string.account_reset_password)
            "reset_email" -> getString(R.string.email_change_email)
            "bind" -> getString(R.string.account_email_to_connect)
            "retrieve_pass" -> getString(R.string.account_reset_password)
            else -> getString(R.string.account_email_to_connect)
        }
        // Bound to the view lifecycle, so no state updates reach the panels after onDestroyView.
        mViewModel.emailState.observe(viewLifecycleOwner, EmailStateObserver(this))
        // textChanges emits the current text as soon as it is subscribed, so the clear icon and
        // send button are correct from the start. Sending is enabled only while
        // InputHelpers.isEmail accepts the text.
        disposables.add(
            ObservableDoOnEach(mInputEmailRoot.editEmail.textChanges(), { email: CharSequence ->
                mInputEmailRoot.clearText.visibility =
                    if (email.isNotEmpty()) View.VISIBLE else View.GONE
                mInputEmailRoot.btnSendCode.isEnabled = InputHelpers.isEmail(email)
            }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )
        val sendCodeSubject = mViewModel.sendCodeSubject
        disposables.add(
            ObservableDoOnEach(
                sendCodeSubject.hide().observeOn(AndroidSchedulers.mainThread()),
                { _: MessageResult ->
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    // Undoes the loading look of the send button; the matching error branch does
                    // the same on failure.
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    mInputEmailRoot.btnSendCode.isClickable = true
                    // Only the first successful send moves to the verify page. Every successful
                    // send starts the countdown again.
                    if (mViewModel.emailState.value != EmailState.VERIFY_CODE) {
                        mViewModel.updateEmailState(EmailState.VERIFY_CODE)
                    }
                    resendTimer.cancel()
                    resendTimer.start()
                }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // Only exactly 5 characters enable continue. For example, 4 characters give alpha 0.26 and
        // disabled, and 5 give alpha 1 and enabled. Going below 5 resets both paint colours, which
        // clears the error colour set by the error branch.
        disposables.add(
            ObservableDoOnEach(mVerifyCodeRoot.codeField.textChanges(), { code: CharSequence ->
                mVerifyCodeRoot.continueButton.alpha = if (code.length == 5) 1f else 0.26f
                mVerifyCodeRoot.continueButton.isEnabled = code.length == 5
                if (code.length < 5) {
                    mVerifyCodeRoot.codeField.setHighlightPaintColor(
                        resources.getColor(R.color.color_333333)
                    )
                    mVerifyCodeRoot.codeField.setTextPaintColor(
                        resources.getColor(R.color.color_333333)
                    )
                }
            }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )
        // Any verify emission counts as success and moves the flow to the password panel.
        val verifyResultSubject = mViewModel.verifyResultSubject
        disposables.add(
            ObservableDoOnEach(
                verifyResultSubject.hide().observeOn(AndroidSchedulers.mainThread()),
                { _: Any ->
                    mViewModel.updateEmailState(EmailState.SET_PWD)
                }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )
        val emailSubject = mViewModel.emailSubject
        // Not subscribed by itself. It is wrapped by the next observable, so for each emission the
        // spinner and button are reset before the screen is left.
        val setPwdResult = ObservableDoOnEach(
            emailSubject.hide().observeOn(AndroidSchedulers.mainThread()),
            { _: String ->
                mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                mSetPwdRoot.setPwdButton.isClickable = true
                Analytics.sensorsApi
            }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        )
        disposables.add(
            ObservableDoOnEach(setPwdResult, { _: String ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )
        disposables.add(
            ObservableDoOnEach(mSetPwdRoot.editPwd.textChanges(), { pwd: CharSequence ->
                mSetPwdRoot.setPwdButton.isEnabled = pwd.isNotEmpty()
            }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )
        // An error is routed by the current emailState so that only the active panel's spinner and
        // button are reset. A null state or any other state drops the error without a toast.
        val errorSubject = mViewModel.errorSubject
        disposables.add(
            ObservableDoOnEach(
                errorSubject.hide().observeOn(AndroidSchedulers.mainThread()),
                { result: MessageResult ->
                    when (mViewModel.emailState.value) {
                        EmailState.INPUT_EMAIL -> {
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                            mInputEmailRoot.btnSendCode.isClickable = true
                            ToastAndModelHelpers.showToast(
                                requireContext(),
                                DataHelpers.errorMessage(requireContext(), result.desc, result.code)
                            )
                        }

                        EmailState.VERIFY_CODE -> {
                            mVerifyCodeRoot.loadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.continueButton.isClickable = true
                            // Only result codes 9064 and 9055 paint the code field in the error
                            // colour; every error still shows a toast.
                            if (result.code == 9064 || result.code == 9055) {
                                mVerifyCodeRoot.codeField.setHighlightPaintColor(
                                    resources.getColor(R.color.email_code_error)
                                )
                                mVerifyCodeRoot.codeField.setTextPaintColor(
                                    resources.getColor(R.color.email_code_error)
                                )
                            }
                            ToastAndModelHelpers.showToast(
                                requireContext(),
                                DataHelpers.errorMessage(requireContext(), result.desc, result.code)
                            )
                        }

                        EmailState.SET_PWD -> {
                            mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                            mSetPwdRoot.setPwdButton.isClickable = true
                            ToastAndModelHelpers.showToast(
                                requireContext(),
                                DataHelpers.errorMessage(requireContext(), result.desc, result.code)
                            )
                        }

                        else -> Unit
                    }
                }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )
    }
}
