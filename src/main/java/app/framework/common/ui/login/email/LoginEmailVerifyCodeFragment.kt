/*
 * Runs the email login step, where the user enters a code sent to the address passed in the
 * arguments. Once the view exists, it starts a 60-second resend countdown. It also subscribes,
 * through the shared disposables, to the view model's loginState and errorResult streams and to
 * the code field's text. Tapping sign in sends the code to emailCodeLogin, and the resulting
 * stream event drives onEmailLogin or onErrorResult. On success it either pops itself and calls
 * onLoginSuccess when showSkip is set, or finishes the activity.
 */
package app.framework.common.ui.login.email

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import com.jakewharton.rxbinding3.widget.textChanges
import com.moonovel.app.R
import navigation.DeepLinkRouter
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.min
import p8.AccountSync
import app.ui.binding.EmailVerifyBinding
import app.reader.model.MessageResult

class LoginEmailVerifyCodeFragment : BaseFragment<EmailVerifyBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Analytics label for login events: the launching intent's data URI as text, or "other" when
     * the intent carries none.
     */
    private val source by lazy {
        requireActivity().intent.data?.toString() ?: "other"
    }

    /**
     * Set by the host. It is invoked only in the showSkip mode, from the toolbar menu item or
     * after a successful login.
     */
    var onLoginSuccess: (() -> Unit)? = null
    val viewModel: EmailLoginViewModel by viewModels { EmailLoginViewModel.Factory() }

    /**
     * When true, the back arrow is replaced by a menu whose item skips login, and success pops the
     * back stack instead of finishing the activity.
     */
    private val showSkip: Boolean by lazy {
        arguments?.getBoolean("show_skip", false) ?: false
    }
    /**
     * Address used both for resending and for verifying the code; it is empty if the argument is
     * missing.
     */
    val email: String by lazy {
        arguments?.getString("EMAIL", "") ?: ""
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EmailVerifyBinding {
        return EmailVerifyBinding.bind(inflater.inflate(R.layout.fragment_login_email_verify_email, container, false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so that onTick and onFinish no longer write to the binding after the
        // view is destroyed.
        resendTimer.cancel()
    }

    /**
     * The 400 ms timer delays focusing the code field and showing the keyboard; it is added to
     * disposables with the other subscriptions.
     */
    override fun onResume() {
        super.onResume()
        // 显示输入验证码界面并弹出键盘
        disposables.add(
            Observable.timer(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mBinding.emailCodeField.requestFocus()
                    ViewUtils.toggleSoftInput(mBinding.emailCodeField, true)
                }
                .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.contentLayout.setOnClickListener(ContentClickListener())
        if (showSkip) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener {
                onLoginSuccess?.invoke()
                return@setOnMenuItemClickListener true
            }
        }
        with(mBinding.resendButton) {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }
        // 倒计时
        resendTimer.start()
        // 重新获取验证码
        mBinding.resendButton.setOnClickListener {
            resendCode()
        }
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        mBinding.signInButton.setOnClickListener(::submitCode)
        // View model results are moved to the main thread before they update views.
        disposables.add(
            viewModel.loginState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::onEmailLogin)
                .subscribe()
        )
        // 验证码输入
        disposables.add(
            mBinding.emailCodeField
                .textChanges()
                .doOnNext(::onCodeChanged)
                .subscribe()
        )
        disposables.add(
            viewModel.errorResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::onErrorResult)
                .subscribe()
        )
    }

    // 重新获取验证码
    private fun resendCode() {
        // Requests a new code and restarts the countdown, whose first tick disables the button
        // again.
        viewModel.sendLoginEmailCode(email)
        resendTimer.start()
    }

    /**
     * Counts down 60 s in 1 s steps; the resend button stays disabled while it runs and onFinish
     * re-enables it.
     */
    val resendTimer = object : CountDownTimer(60000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) return
            mBinding.resendButton.isEnabled = false
            // Shows whole seconds rounded up and capped at 60: 59 500 ms left gives 59 + 1 = 60,
            // 800 ms gives 0 + 1 = 1, and 60 000 ms would give 61, capped to 60.
            mBinding.resendButton.text = getString(R.string.email_verify_resending_code, (min(60L, millisUntilFinished / 1000 + 1)).toString())
        }

        override fun onFinish() {
            if (isDetached) return
            mBinding.resendButton.isEnabled = true
            mBinding.resendButton.text = getString(R.string.email_verify_resend_code)
        }
    }

    fun submitCode(view: View) {
        mBinding.loginProgress.visibility = View.VISIBLE
        // Blocks repeat taps until onEmailLogin, onErrorResult or the next text change makes the
        // button clickable again.
        mBinding.signInButton.isClickable = false
        viewModel.emailCodeLogin(email, mBinding.emailCodeField.editableText.toString().trim())
    }

    // 登录回调
    private fun onEmailLogin(it: Boolean?) {
        AnalyticsHolder.mAnalytics.login()
        viewModel.getCurrentUser()?.let { user -> Analytics.setUserId(user.id) }
        Analytics.trackLogin("email", source, success = true, error = null)
        AccountSync.onLoggedIn(requireContext())
        mBinding.signInButton.isClickable = true
        mBinding.loginProgress.visibility = View.GONE
        ToastAndModelHelpers.showToast(requireContext(), getString(R.string.sign_in_successful))
        activity?.setResult(Activity.RESULT_OK)
        // When the screen was opened with a URI, that URI is routed onward after login.
        requireActivity().intent.data?.let { uri ->
            DeepLinkRouter().openUri(requireContext(), uri)
        }
        if (showSkip) {
            requireActivity().supportFragmentManager.popBackStack()
            ViewUtils.toggleSoftInput(mBinding.emailCodeField, false)
            onLoginSuccess?.invoke()
        } else {
            requireActivity().finish()
        }
    }

    // 验证码输入
    private fun onCodeChanged(charSequence: CharSequence) {
        mBinding.codeErrorTips.visibility = View.GONE
        mBinding.signInButton.isClickable = true
        // Only exactly 5 characters enable sign in at full opacity; 4 or 6 characters leave it
        // disabled at 0.26.
        mBinding.signInButton.alpha = if (charSequence.length == 5) {
            1.0f
        } else {
            0.26f
        }
        mBinding.signInButton.isEnabled = charSequence.length == 5
        // Below 5 characters, the red colours set by onErrorResult go back to the normal text
        // colour.
        if (charSequence.length < 5) {
            mBinding.emailCodeField.setHighlightPaintColor(ContextCompat.getColor(this.requireContext(), R.color.color_333333))
            mBinding.emailCodeField.setTextPaintColor(ContextCompat.getColor(this.requireContext(), R.color.color_333333))
        }
    }

    // 登录错误
    private fun onErrorResult(errorResult: MessageResult) {
        mBinding.loginProgress.visibility = View.GONE
        mBinding.signInButton.isClickable = true
        // Only code 9064 colours the field red and shows the inline tip; every error still gets a
        // toast and a failure event.
        if (errorResult.code == 9064) {
            mBinding.codeErrorTips.visibility = View.VISIBLE
            mBinding.emailCodeField.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
            mBinding.emailCodeField.setTextPaintColor(Color.parseColor("#FFFF6666"))
        }
        ToastAndModelHelpers.showToast(requireContext(), DataHelpers.errorMessage(requireContext(), errorResult.desc, errorResult.code))
        // Codes -1 and -2 get the "n~" prefix and all others get "s~", so -1 becomes "n~-1" and
        // 9064 becomes "s~9064".
        val error = when (errorResult.code) {
            -2 -> "n~${errorResult.code}"
            -1 -> "n~${errorResult.code}"
            else -> "s~${errorResult.code}"
        }
        Analytics.trackLogin("email", source, success = false, error = error)
    }

    // Consumes clicks on the content area so they don't reach views beneath it.
    private class ContentClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
