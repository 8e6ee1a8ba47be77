/*
 * Runs a three-step password reset screen: the user sees their email and requests a code, types a
 * five-character code, then sets a new password. The activity-scoped view model's emailState
 * LiveData decides which of the three sub-layouts is visible. Rx subjects on the view model report
 * send-code, verify-code, set-password and error results. Each is observed on the main thread and
 * either advances the state or hides the spinner and makes the waiting button clickable again.
 * Click handlers do the reverse before calling the view model. Every subscription is added to
 * disposables.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.core.view.InputHelpers
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.framework.DataHelpers
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.reader_group.FragmentObserver
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import app.ui.binding.EmailVerifyCodeBinding
import app.ui.binding.InputEmailBinding2
import app.ui.binding.RegisterBinding
import app.ui.binding.SetPwdBinding
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.textChanges
import kotlin.math.min

class ResetPwdFragment : EmailBaseFragment<RegisterBinding>() {

    /**
     * Scoped to requireActivity(), so the instance is shared with anything else in the same
     * activity and outlives this fragment's view; the lazy delegate means it must first be touched
     * after the fragment is attached.
     */
    val mViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ResetPwdViewModel.ViewModelFactory()
        ).get(ResetPwdViewModel::class.java)
    }
    /**
     * Filled only when userInfoSubject emits; until then the verify and set-password calls would
     * send an empty string.
     */
    var email: String = ""
    var maskedEmail: String = ""
    val resetType = "reset_pass"
    /**
     * Captured when the verify button is clicked and reused by setEmailPass, so a password can
     * only be set with the code that the verify step sent.
     */
    var verifyCode: String = ""
    /**
     * These three lateinit bindings are assigned in onViewCreated; the timer callbacks and click
     * handlers read them, so they must not run before that.
     */
    lateinit var mInputEmailRoot: InputEmailBinding2
    lateinit var mVerifyCodeRoot: EmailVerifyCodeBinding
    lateinit var mSetPwdRoot: SetPwdBinding
    /**
     * Counts 30 s in 1 s ticks. The label shows whole seconds rounded up and capped at 30. A tick
     * at 30000 ms gives 30 + 1 = 31, which is capped to 30. A tick at 29400 ms gives 29 + 1 = 30,
     * and one at 999 ms gives 0 + 1 = 1.
     */
    val resendTimer = object : CountDownTimer(30 * 1000, 1000) {

        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {

            // Skips the update once the fragment is detached; onDestroyView also cancels the timer
            // so ticks stop touching a torn-down view.
            if (isDetached) return

            mVerifyCodeRoot.resendButton.apply {
                isEnabled = false
                text = getString(
                    R.string.email_verify_code_resend_holder,
                    min(30L, millisUntilFinished / 1000 + 1).toString()
                )
            }
        }
        // Runs when the countdown ends and turns the resend button back into a clickable "resend"
        // link.
        override fun onFinish() {
            if (isDetached) return

            mVerifyCodeRoot.resendButton.apply {
                isEnabled = true
                text = getString(R.string.email_verify_code_resend)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RegisterBinding {
        return RegisterBinding.bind(inflater.inflate(R.layout.fragment_reset_pwd, container, false))
    }

    /**
     * Stopping the timer here keeps a running countdown from writing into the binding of a view
     * that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val resetBinding = mBinding as RegisterBinding
        mInputEmailRoot = resetBinding.inputMailRoot
        mVerifyCodeRoot = resetBinding.verifyCodeRoot
        mSetPwdRoot = resetBinding.setPwdRoot

        resetBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mVerifyCodeRoot.resendButton.apply {
            // Assigning flags replaces any paint flags already set, so anti-aliasing has to be
            // switched back on after the underline is applied.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setOnClickListener(MultiClickListener(this@ResetPwdFragment, 21))
        }

        // Shows the email step until emailState delivers a value; the observer below then
        // overrides this to match the view model's current step.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE

        // Exactly one sub-layout is visible per state; any other state, or null, leaves visibility
        // unchanged.
        mViewModel.emailState
            .observe(viewLifecycleOwner, Observer { state ->
                when (state) {

                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.root.visibility = View.VISIBLE
                        mVerifyCodeRoot.root.visibility = View.GONE
                        mSetPwdRoot.root.visibility = View.GONE
                    }

                    EmailState.VERIFY_CODE -> {
                        mInputEmailRoot.root.visibility = View.GONE
                        mVerifyCodeRoot.root.visibility = View.VISIBLE
                        mSetPwdRoot.root.visibility = View.GONE
                    }

                    EmailState.SET_PWD -> {
                        mInputEmailRoot.root.visibility = View.GONE
                        mVerifyCodeRoot.root.visibility = View.GONE
                        mSetPwdRoot.root.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            })
        // Slides the steps and sets their buttons' clicks, as EmailStateObserver does for binding.
        mViewModel.emailState.observe(viewLifecycleOwner, FragmentObserver(this, 1))

        // Stores the raw email for later requests and shows a masked form of it; observeOn is
        // needed because the callback writes to views.
        mViewModel.userInfoSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { userInfo ->

                email = userInfo.email
                maskedEmail = InputHelpers.normalizeEmail(email)
                mInputEmailRoot.emailDisplay.text = InputHelpers.maskEmail(email)

            }
            .subscribe()
            .also { disposables.add(it) }

        // textChanges emits the current text on subscribe, so the clear icon and next button start
        // out matching the field, hidden and disabled when it is empty.
        mInputEmailRoot.editEmail.textChanges()
            .doOnNext { email ->

                mInputEmailRoot.apply {
                    clearText.visibility = if (email.isNotEmpty()) View.VISIBLE else View.GONE
                    nextButton.isEnabled = email.isNotEmpty()
                }

            }
            .subscribe()
            .also { disposables.add(it) }

        // On a successful send, restores the loading UI of the email step. It moves to code entry
        // and starts the countdown only if not already there, so a resend from the code step does
        // not restart the timer.
        mViewModel.sendCodeSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { messageResult ->
                mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                mInputEmailRoot.nextButton.isClickable = true
                mInputEmailRoot.sendCodeButton.text = getString(R.string.email_send_code)

                if(mViewModel.emailState.value != EmailState.VERIFY_CODE) {

                    mViewModel.emailState.value = EmailState.VERIFY_CODE
                    resendTimer.start()
                }

            }
            .subscribe()
            .also { disposables.add(it) }

        // Continue is enabled only at exactly five characters. Dropping below five resets the
        // field to the normal accent colour, undoing the error colour that the error handler
        // applies.
        mVerifyCodeRoot.codeField.textChanges()
            .doOnNext { code ->

                mVerifyCodeRoot.continueButton.isEnabled = code.length == 5

                if(code.length < 5) {

                    mVerifyCodeRoot.codeField
                        .setHighlightPaintColor(
                            resources.getColor(R.color.pinFieldLibraryAccent)
                        )

                    mVerifyCodeRoot.codeField
                        .setTextPaintColor(
                            resources.getColor(R.color.pinFieldLibraryAccent)
                        )
                }

            }
            .subscribe()
            .also { disposables.add(it) }

        // A verified code always advances to the password step; the result payload is not read.
        mViewModel.verifyCodeSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { messageResult ->
                mVerifyCodeRoot.loadingProgress.visibility = View.GONE
                mVerifyCodeRoot.continueButton.isClickable = true

                mViewModel.emailState.value = EmailState.SET_PWD

            }
            .subscribe()
            .also { disposables.add(it) }

        // Only clears the set-password spinner and makes the button clickable again; no state
        // change follows success here.
        mViewModel.flagSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                mSetPwdRoot.setPwdButton.isClickable = true

            }
            .doOnNext {
                mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                mSetPwdRoot.setPwdButton.isClickable = true
            }
            .subscribe()
            .also { disposables.add(it) }

        // Enables the submit button for any non-empty text; the password rules are checked only on
        // click.
        mSetPwdRoot.editPwd.textChanges()
            .doOnNext { pwd ->

                mSetPwdRoot.setPwdButton.isEnabled = pwd.isNotEmpty()
            }
            .subscribe()
            .also { disposables.add(it) }

        // Routes each error by the step currently shown and undoes that step's loading UI before
        // showing the server message. With no state, or any other state, the error is dropped and
        // no UI is restored.
        mViewModel.errorSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { messageResult ->
                when(mViewModel.emailState.value) {

                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                        mInputEmailRoot.nextButton.isClickable = true
                        mInputEmailRoot.sendCodeButton.text = getString(R.string.email_send_code)

                        ToastAndModelHelpers.showToast(
                            requireContext(),
                            DataHelpers.errorMessage(
                                requireContext(),
                                messageResult.desc,
                                messageResult.code
                            )
                        )
                    }

                    EmailState.VERIFY_CODE -> {
                        mVerifyCodeRoot.loadingProgress.visibility = View.GONE
                        mVerifyCodeRoot.continueButton.isClickable = true

                        // For this error code, the code field is also recoloured with colorAccent
                        // until the user edits it below five characters.
                        if(messageResult.code == 9055) {

                            mVerifyCodeRoot.codeField
                                .setHighlightPaintColor(
                                    resources.getColor(R.color.colorAccent)
                                )

                            mVerifyCodeRoot.codeField
                                .setTextPaintColor(
                                    resources.getColor(R.color.colorAccent)
                                )
                        }

                        ToastAndModelHelpers.showToast(
                            requireContext(),
                            DataHelpers.errorMessage(
                                requireContext(),
                                messageResult.desc,
                                messageResult.code
                            )
                        )
                    }

                    EmailState.SET_PWD -> {
                        mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                        mSetPwdRoot.setPwdButton.isClickable = true

                        ToastAndModelHelpers.showToast(
                            requireContext(),
                            DataHelpers.errorMessage(
                                requireContext(),
                                messageResult.desc,
                                messageResult.code
                            )
                        )
                    }

                    else -> { }
                }

            }
            .subscribe()
            .also { disposables.add(it) }
    }

    /**
     * Shows the spinner and blocks further clicks until verifyCodeSubject or errorSubject answers,
     * then sends the code with the stored email and resetType.
     */
    fun onVerifyButtonClick(view: View) {

        verifyCode = mVerifyCodeRoot.codeField.text.toString()
        mVerifyCodeRoot.loadingProgress.visibility = View.VISIBLE
        mVerifyCodeRoot.continueButton.isClickable = false

        if(resetType == "reset_email") {

            mViewModel.verifyEmailCodeFromChangEmail(email, verifyCode)

        } else {

            mViewModel.verifyEmailCode(email, resetType, verifyCode)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onSetPwdButtonClick(view: View) {

        // Sent to setEmailPass only when InputHelpers.isValidPassword accepts it. Otherwise the field container shows
        // the error background and a message is shown.
        val pwd = mSetPwdRoot.editPwd.text.toString()

        // On a valid password the button stays unclickable until flagSubject or errorSubject
        // answers.
        if(InputHelpers.isValidPassword(pwd)) {

            mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
            mSetPwdRoot.setPwdButton.isClickable = false

            mViewModel.setEmailPass(email, verifyCode, pwd, resetType)

        } else {
            // The error background is not cleared anywhere in this class, so it stays after later
            // edits or a successful submit.
            mSetPwdRoot.editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.email_pwd_invalid))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    companion object {

        const val DEFAULT_VALUE2 = 0
    }
}
