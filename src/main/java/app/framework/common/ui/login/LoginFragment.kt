/*
 * Wires each sign-in row of the login layout to a click handler and takes the outcome of a social
 * sign-in back through AuthManager's callbacks. onViewCreated installs the cancel, failure and
 * success callbacks; a success hands the platform token to login, which picks the repository call
 * by AuthType and finishes the activity once the backend accepts it. The e-mail row instead swaps
 * this fragment for LoginEmailFragment in the same container, passing the same arguments on.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import app.dialog.LoadingDialog
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.framework.common.ui.bookdetail.OnClickDispatcher
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.SwitchingClickListener
import app.framework.common.ui.login.email.LoginEmailFragment
import app.ui.binding.LoginBinding2
import androidx.sqlite.db.framework.DataHelpers
import androidx.activity.ToastAndModelHelpers
import com.elritix.common.transform.ExceptionTransform
import com.moonovel.app.R
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import io.reactivex.android.schedulers.AndroidSchedulers
import listener.MultiListener
import p8.AccountSync

/**
 * Sign-in with Google, Facebook, Line or e-mail. A signed-in user closes the screen with
 * RESULT_OK; a failed or cancelled sign-in leaves it open.
 */
class LoginFragment : BaseFragment<LoginBinding2>() {

    /**
     * Created on first use with requireContext(), so it must not be read before the fragment is
     * attached; every outcome path below (cancel, failure, unknown type, backend success or error)
     * dismisses it.
     */
    val mLoadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Held as a Lazy object rather than a delegate, so callers go through authManager.value; the
     * first read, in onViewCreated, builds it on the child fragment manager, and getString needs
     * the fragment attached.
     */
    val authManager = lazy {
        AuthManager(
            childFragmentManager,
            AuthManager.Builder(childFragmentManager).apply {
                googleClientId = getString(R.string.google_client_id)
                lineClientId = getString(R.string.line_channel_id)
            })
    }

    private val authRepository by lazy { RepositoryProvider.getAuthRepository() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding2 =
        LoginBinding2.bind(inflater.inflate(R.layout.login2, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(SwitchingClickListener(this, 10))
        mBinding.toolbar.setOnMenuItemClickListener(MultiListener(this, 0))
        mBinding.googleLayout.setOnClickListener(ClickDispatcher(this, 13))
        mBinding.facebookLayout.setOnClickListener(ViewClickDispatcher(this, 11))
        mBinding.lineLayout.setOnClickListener(OnClickDispatcher(this, 9))
        mBinding.emailLayout.setOnClickListener { onViewClick(this, it) }

        // The callbacks are assigned on each onViewCreated, so a recreated view replaces the
        // previous ones on the same AuthManager instance.
        authManager.value.onCancel = { _, _ ->
            mLoadingDialog.dismiss()
        }
        authManager.value.onFailure = { _, _ ->
            mLoadingDialog.dismiss()
            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.error_hint_text_common))
        }
        // A missing token is passed on as an empty string.
        authManager.value.onSuccess = { result, authType ->
            login(authType, result["token"] ?: "")
        }
    }

    /**
     * Signs in to the backend with the token the platform handed back.
     */
    private fun login(authType: AuthType, token: String) {
        // Only Google, Facebook and Line have a backend call here; any other AuthType just closes
        // the loading dialog and returns without signing in.
        val request = when (authType) {
            AuthType.AUTH_TYPE_GOOGLE -> authRepository.loginWithGoogle(token)
            AuthType.AUTH_TYPE_FACEBOOK -> authRepository.loginWithFacebook(token)
            AuthType.AUTH_TYPE_LINE -> authRepository.loginWithLine(1, token)
            else -> {
                mLoadingDialog.dismiss()
                return
            }
        }
        // observeOn moves both handlers to the main thread, which the dialog, toast and activity
        // calls need.
        addDisposable {
            request.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mLoadingDialog.dismiss()
                    // The account sync is told about the sign-in before the result is set and the
                    // activity is finished.
                    AccountSync.onLoggedIn(requireContext())
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }, { error ->
                    mLoadingDialog.dismiss()
                    // The raw error is resolved to a code and a description, and DataHelpers turns
                    // that pair into the toast's text.
                    val resolved = ExceptionTransform.resolveError(error)
                    ToastAndModelHelpers.showToast(requireContext(), DataHelpers.errorMessage(requireContext(), resolved.desc, resolved.code))
                })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The e-mail row: the e-mail sign-in replaces this screen and goes back to it.
         */
        fun onViewClick(fragment: LoginFragment, view: View) {
            // Replacing in the container of fragment.id through the parent manager is what puts
            // the e-mail screen in this fragment's place, and the back-stack entry is what Back
            // pops to show it again. The same arguments Bundle, with source_page, goes to the new
            // fragment.
            fragment.parentFragmentManager.commit {
                replace(fragment.id, LoginEmailFragment().apply { arguments = fragment.arguments })
                addToBackStack(null)
            }
        }
    }
}
