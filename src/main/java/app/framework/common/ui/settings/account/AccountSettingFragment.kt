/*
 * Shows which Google, Facebook, Line and Apple accounts are linked to the user and lets them link
 * or unlink each one. Tapping a row either starts that platform's sign-in through authManager or
 * opens a confirmation dialog. A successful sign-in sends its token to the view model's
 * bindAccount, and confirming the dialog calls unbindPlatform. The view model's subjects send
 * account lists, bind and unbind states, and user info back on the main thread. setUpBindAccounts
 * and setUpUser store the count, the Apple flag and the user, which showUnbindDialog then reads to
 * pick its wording.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.InputHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.bookdetail.epoxy_models.SwitchingClickListener
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.AccountSettingsBinding
import app.dialog.LoadingDialog
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import io.reactivex.android.schedulers.AndroidSchedulers
import domain.Account as SocialAccount
import domain.User
import org.json.JSONObject
import result.ResourceState
class AccountSettingFragment : BaseFragment<AccountSettingsBinding>(), ScreenAutoTracker {
    /**
     * Created in onViewCreated and shown only while a bind request reports Loading.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * Set only by setUpUser, and showUnbindDialog reads it, so a row tap before the first user
     * emission would throw, because the property is lateinit.
     */
    lateinit var user: User
    /**
     * Size of the latest account list, or 0 when the list is null. Duplicate platform entries are
     * counted separately.
     */
    var bindAccountCount = 0
    var hasAppleAccount = false
    /**
     * Scoped to this fragment and built through Factory on first access.
     */
    val viewModel by lazy {
        ViewModelProvider(this, AccountSettingViewModel.Factory()).get(AccountSettingViewModel::class.java)
    }

    /**
     * Client IDs come from string resources. It is first touched when the callbacks are assigned
     * at the end of onViewCreated, so it exists before any row can be tapped.
     */
    val authManager by lazy {
        AuthManager(
            childFragmentManager,
            AuthManager.Builder(childFragmentManager).apply {
                googleClientId = getString(R.string.google_client_id)
                lineClientId = getString(R.string.line_channel_id)
            })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AccountSettingsBinding.inflate(inflater, container, false)

    /**
     * These two overrides give the analytics tracker this screen's name and properties.
     */
    override fun getScreenUrl() = "account_settings"

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped, so the key is literally $title.
        return JSONObject().put("\$title", "account_settings")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Google row stays visible unless setting its visibility throws
        // ClassNotFoundException.
        try {
            mBinding.googleLinkLayout.isVisible = true
        } catch (e: ClassNotFoundException) {
            mBinding.googleLinkLayout.isVisible = false
        }
        loadingDialog = LoadingDialog(requireContext())
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mBinding.lineLinkLayout.isGone = true
        mBinding.emailBindLayout.setOnClickListener {
            SwitchingClickListener(this@AccountSettingFragment, 17).onClick(it)
        }
        // For each platform row, a checked switch means the account is linked, so a tap asks to
        // unlink it; an unchecked switch starts that platform's sign-in.
        mBinding.facebookLinkLayout.setOnClickListener {
            if (mBinding.facebookSwitch.isChecked) {
                showUnbindDialog("facebook")
            } else {
                authManager.signInWithFacebook()
            }
        }
        mBinding.googleLinkLayout.setOnClickListener {
            if (mBinding.googleSwitch.isChecked) {
                showUnbindDialog("google")
            } else {
                authManager.signInWithGoogle()
            }
        }
        mBinding.lineLinkLayout.setOnClickListener {
            if (mBinding.lineSwitch.isChecked) {
                showUnbindDialog("line")
            } else {
                authManager.signInWithLine()
            }
        }
        mBinding.appleLinkLayout.setOnClickListener {
            if (mBinding.appleSwitch.isChecked) {
                showUnbindDialog("apple")
            } else {
                authManager.signInWithApple()
            }
        }

        // hide() stops subscribers from casting the stream back to a subject. observeOn moves
        // every handler to the main thread because each one touches views.
        val getBindAccount = viewModel.bindAccountsSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setUpBindAccounts)

        val refreshBindAccount = viewModel.bindResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A bind that is loading shows the dialog, and either outcome dismisses it; on
                // success, the returned data redraws every row.
                when (val state = it.state) {
                    ResourceState.Loading -> {
                        loadingDialog.message = getString(R.string.account_linking)
                        loadingDialog.show()
                    }
                    ResourceState.Success -> {
                        loadingDialog.dismiss()
                        ToastAndModelHelpers.showToast(requireContext(), "Bind account successful")
                        setUpBindAccounts(it.data)
                    }
                    is ResourceState.Error -> {
                        loadingDialog.dismiss()
                        val message = DataHelpers.errorMessage(requireContext(), state.message, state.code)
                        ToastAndModelHelpers.showToast(requireContext(), message)
                    }
                    else -> {
                    }
                }
            }
            .subscribe()

        val unbindPlatform = viewModel.unbindResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val state = it.state) {
                    // Unbinding shows no progress dialog.
                    ResourceState.Loading -> {
                    }
                    ResourceState.Success -> {
                        // This redraws from viewModel.bindAccounts, not from the emitted data, so
                        // the view model must update that list before it emits Success.
                        setUpBindAccounts(viewModel.bindAccounts)
                        ToastAndModelHelpers.showToast(requireContext(), "Unbind successfully")
                    }
                    is ResourceState.Error -> {
                        val message = DataHelpers.errorMessage(requireContext(), state.message, state.code)
                        ToastAndModelHelpers.showToast(requireContext(), message)
                    }
                    else -> {
                    }
                }
            }
            .subscribe()

        val user = viewModel.userInfoSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setUpUser)

        // All four subscriptions go into the base class's disposables, so they share its lifetime.
        disposables.addAll(getBindAccount, refreshBindAccount, unbindPlatform, user)

        // Cancel and failure only dismiss the dialog. Failure also shows a toast; neither one
        // sends a request.
        authManager.onCancel = { _, _ ->
            loadingDialog.dismiss()
        }
        authManager.onFailure = { _, _ ->
            loadingDialog.dismiss()
            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.link_in_failed))
        }
        // Google, Line and Facebook map to their platform strings. A missing token is sent as an
        // empty string.
        authManager.onSuccess = { result, authType ->
            when (authType) {
                AuthType.AUTH_TYPE_GOOGLE -> {
                    viewModel.bindAccount(result["token"] ?: "", "google")
                }
                AuthType.AUTH_TYPE_LINE -> {
                    viewModel.bindAccount(result["token"] ?: "", "line")
                }
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    viewModel.bindAccount(result["token"] ?: "", "facebook")
                }
                else -> {
                }
            }
        }
    }

    fun setUpBindAccounts(list: List<SocialAccount>?) {
        // Example: a list with one Google entry named "abc" gives a count of 1, googleName "(abc)"
        // and the Google switch on, while the other rows are cleared, switched off, and the Apple
        // row is hidden. A null list gives a count of 0 and every row cleared.
        bindAccountCount = list?.size ?: 0
        list?.forEach {
            val platform = it.platform
            val name = it.name
            val nameArgs = String.format("(%s)", name)
            when (platform) {
                "google" -> mBinding.googleName.text = nameArgs
                "line" -> mBinding.lineName.text = nameArgs
                "apple" -> {
                    mBinding.appleLinkLayout.isVisible = true
                    // An empty Apple name leaves the label blank instead of showing "()".
                    mBinding.appleName.text = if (name.isEmpty()) "" else nameArgs
                }
                "facebook" -> mBinding.facebookName.text = nameArgs
            }
        }
        // Presence is checked apart from the loop so that platforms missing from the list get
        // their names cleared and their switches turned off.
        val platforms = list?.map { it.platform }
        val isGoogleAccount = platforms?.contains("google") ?: false
        val isFBAccount = platforms?.contains("facebook") ?: false
        val isLineAccount = platforms?.contains("line") ?: false
        hasAppleAccount = platforms?.contains("apple") ?: false

        if (!isGoogleAccount) {
            mBinding.googleName.text = ""
        }
        mBinding.googleSwitch.isChecked = isGoogleAccount

        if (!isFBAccount) {
            mBinding.facebookName.text = ""
        }
        mBinding.facebookSwitch.isChecked = isFBAccount

        if (!isLineAccount) {
            mBinding.lineName.text = ""
        }
        mBinding.lineSwitch.isChecked = isLineAccount

        // The Apple row is shown only when an Apple account is in the list.
        if (!hasAppleAccount) {
            mBinding.appleName.text = ""
            mBinding.appleLinkLayout.isGone = true
        } else {
            mBinding.appleLinkLayout.isVisible = true
        }
        mBinding.appleSwitch.isChecked = hasAppleAccount
    }

    private fun setUpUser(user: User) {
        this.user = user
        // The email row shows the masked Apple email only when Apple is linked and the email is
        // non-empty; otherwise it shows the connect prompt.
        if (user.appleLinked && user.appleEmail.isNotEmpty()) {
            val email = user.appleEmail
            mBinding.emailName.text = InputHelpers.maskEmail(email)
        } else {
            mBinding.emailName.text = getString(R.string.account_email_to_connect)
        }
    }

    fun showUnbindDialog(platform: String) {
        val dialog = UnbindConfirmDialog().apply {
            val isConnectAppleAccount =
                user.appleLinked && user.appleEmail.isNotEmpty()
            // With no Apple email and at most one linked account, unlinking would leave nothing to
            // sign in with. The platform-specific message is shown and the cancel button is
            // hidden.
            if (!isConnectAppleAccount && bindAccountCount <= 1) {
                message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_other_without_apple)
                    .format(platform)
                isConfirmMode = true
                hideCancel = true
            } else if (platform.equals("apple")) {
                message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_apple)
                isConfirmMode = true
                hideCancel = false
            } else if (!isConnectAppleAccount && bindAccountCount == 2 && hasAppleAccount) {
                message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_other_with_apple)
                    .format(platform)
                isConfirmMode = true
                hideCancel = true
            } else if (isConnectAppleAccount || bindAccountCount != 1) {
                message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_des)
                isConfirmMode = true
                hideCancel = false
            } else {
                message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_other_without_apple)
                    .format(platform)
                isConfirmMode = true
                hideCancel = true
            }
            // Confirming always calls unbindPlatform, whatever the wording. The result comes back
            // through unbindResultSubject.
            listener = object : UnbindConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    viewModel.unbindPlatform(platform)
                }
            }
        }
        // Shown on the child fragment manager under a fixed tag.
        dialog.show(childFragmentManager, "UnbindConfirmDialog")
    }
}
