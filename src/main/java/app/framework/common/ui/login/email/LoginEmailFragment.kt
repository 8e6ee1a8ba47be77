/*
 * Drives the email step of login: it watches the email field, styles the screen and enables
 * Continue only for input that passes the email check. It subscribes to the view model's
 * loginResult and errorResult streams on the main thread, and every subscription goes into
 * disposables. A result opens the verify-code screen with this email and the skip flag. An error
 * shows either an inline tip or a toast.
 */
package app.framework.common.ui.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ToastAndModelHelpers
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.InputHelpers
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.MessageResult

import app.framework.common.BaseFragment
import app.framework.common.RxCallbackAdapter
import app.framework.common.ui.bookdetail.LambdaConsumer
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.TaggedConsumerAdapter
import app.framework.common.ui.bookdetail.TaggedInvokeAdapter
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener

import com.moonovel.app.R

import io.reactivex.Observable

import app.ui.binding.EmailLoginBinding

import group.deny.app.util.ViewUtils

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach

import java.util.concurrent.TimeUnit

import listeners.MultiListener

import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.textChanges

class LoginEmailFragment : BaseFragment<EmailLoginBinding>() {
    /**
     * Fragment-scoped view model built through its Factory; the streams subscribed below belong to
     * it.
     */
    val mViewModel by viewModels<EmailLoginViewModel> { EmailLoginViewModel.Factory() }
    /**
     * Read only when loginResult emits and passed on as the EMAIL argument, so it must hold the
     * address by then.
     */
    var email = ""

    /**
     * Handed on as the verify-code fragment's onLoginSuccess; when null, success there does
     * nothing here.
     */
    var onVerifyCodeSent: (() -> Unit)? = null

    /**
     * Read once on first use; missing arguments or a missing key both give false.
     */
    val mShowSkip by lazy {
        arguments?.getBoolean("show_skip", false) ?: false
    }

    /**
     * Each resume starts a new 400 ms timer, observed on the main thread because the tick touches
     * views.
     */
    override fun onResume() {
        super.onResume()
        disposables.add(
            ObservableDoOnEach(
                Observable.timer(400L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()),
                TaggedConsumerAdapter({
                    // Focus is taken before the keyboard is shown so that the soft input attaches
                    // to the email field.
                    mBinding.editEmail.requestFocus()
                    ViewUtils.toggleSoftInput(mBinding.editEmail, true)
                }, 19), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.root.setOnClickListener(ContainerClickListener())
        // With skip shown, the navigation icon is removed and the login menu supplies the toolbar
        // actions instead.
        if (mShowSkip) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener(MultiListener(this, 3))
        }
        mBinding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 8))
        mBinding.clearText.setOnClickListener(MultiClickListener(this, 7))
        mBinding.btnContinue.setOnClickListener(MultiActionClickListener(this, 13))

        // A loginResult emission counts as success; its contents are ignored and only the arrival
        // matters.
        disposables.add(
            ObservableDoOnEach(
                mViewModel.loginResult.hide()
                    .observeOn(AndroidSchedulers.mainThread()),
                RxCallbackAdapter({
                    ToastAndModelHelpers.showToast(requireContext(), "Code success")
                    // Progress is hidden and Continue made clickable again, the same reset the
                    // error handler performs.
                    mBinding.loginLoadingProgress.visibility = View.GONE
                    mBinding.btnContinue.isClickable = true

                    // The screen is added over android.R.id.content, not replaced, so this
                    // fragment stays beneath it; the back-stack entry lets Back return here.
                    val ft = requireActivity().supportFragmentManager.beginTransaction()
                    val fragment = LoginEmailVerifyCodeFragment().apply {
                        arguments = bundleOf(
                            "show_skip" to this@LoginEmailFragment.mShowSkip,
                            "EMAIL" to this@LoginEmailFragment.email
                        )
                        onLoginSuccess = {
                            onVerifyCodeSent?.invoke()
                        }
                    }
                    ft.add(
                        android.R.id.content, fragment,
                        "LoginEmailVerifyCodeFragment"
                    )
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    ft.addToBackStack("LoginEmailVerifyCodeFragment")
                    ft.commit()
                }, 26), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )

        // textChanges emits the current text on subscribe, so the styling below also applies at
        // once to the initial (usually empty) field.
        disposables.add(
            ObservableDoOnEach(
                mBinding.editEmail.textChanges(),
                LambdaConsumer({ s -> s as CharSequence
                    // Empty text hides the clear button and uses the unfocused icon; any character
                    // shows both.
                    mBinding.clearText.setVisibility(if (s.isNotEmpty()) View.VISIBLE else View.GONE)
                    mBinding.btnContinue.setBackgroundResource(
                        if (InputHelpers.isEmail(s)) R.drawable.bg_btn_primary else R.drawable.bg_email_btn_disable
                    )
                    // The background and the enabled state use the same check, so a greyed button
                    // is also unclickable.
                    mBinding.btnContinue.setEnabled(InputHelpers.isEmail(s))
                    // Every edit clears the not-bound tip and the error border set by the error
                    // handler.
                    mBinding.tvEmailNotBindTips.setVisibility(View.INVISIBLE)
                    mBinding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_address)
                    val icon = ContextCompat.getDrawable(
                        requireContext(),
                        if (s.isNotEmpty()) R.drawable.ic_login_email_address_focused else R.drawable.ic_login_email_address
                    )
                    // getDrawable can return null; setCompoundDrawables draws nothing without
                    // bounds, hence the explicit intrinsic size.
                    if (icon != null) {
                        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                        mBinding.editEmail.setCompoundDrawables(icon, null, null, null)
                    }
                }, 23), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )

        disposables.add(
            ObservableDoOnEach(
                mViewModel.errorResult.hide()
                    .observeOn(AndroidSchedulers.mainThread()),
                TaggedInvokeAdapter({ it as MessageResult
                    // Progress and clickability are restored before branching so that both error
                    // paths leave Continue usable.
                    mBinding.loginLoadingProgress.visibility = View.GONE
                    mBinding.btnContinue.isClickable = true
                    // 9066: the email is not bound to an account
                    if (it.code == 9066) {
                        mBinding.tvEmailNotBindTips.setVisibility(View.VISIBLE)
                        mBinding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_address_error)
                    } else {
                        val context = requireContext()
                        // The toast text comes from the server description and code combined by
                        // DataHelpers.errorMessage.
                        ToastAndModelHelpers.showToast(requireContext(), DataHelpers.errorMessage(context, it.desc, it.code))
                    }
                }, 17), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EmailLoginBinding {
        // The view is inflated unattached (false) because the fragment framework adds it to the
        // container itself.
        return EmailLoginBinding.bind(inflater.inflate(R.layout.fragment_login_email, container, false))
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
