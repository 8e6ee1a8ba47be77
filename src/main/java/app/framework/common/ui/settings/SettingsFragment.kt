/*
 * Builds the settings screen. onViewCreated wires the buttons, restores the stored environment
 * into a hidden radio group, and subscribes on the main thread to three view-model subjects:
 * update result, cache-size text and navigation events. A throttled update check goes to
 * mViewModel.requestUpdate, and its result decides between an optional dialog, a forced dialog and
 * an up-to-date toast. Accepting either dialog hands off to inAppUpdateLifecycle. That object is
 * registered as a lifecycle observer in onViewCreated and removed in onDestroyView.
 */
package app.framework.common.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.SwitchingClickListener
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.profile.NavigateBackConsumer
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import preferences.PreferenceHolder.selectEnvironmentPrefs
import preferences.PreferenceHolder.mPreferences2
import org.json.JSONObject
import app.ui.binding.SettingsBinding
import androidx.core.app.NotificationManagerCompat
import result.ResourceState

class SettingsFragment : BaseFragment<SettingsBinding>(), ScreenAutoTracker {
    /**
     * Created lazily through SettingViewModel.Factory on first access, which is in onViewCreated,
     * and scoped to this fragment.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, SettingViewModel.Factory())[SettingViewModel::class.java]
    }

    /**
     * Lazy, so requireActivity is only called once the fragment is attached. The same instance is
     * registered as observer and used by both update dialogs.
     */
    val inAppUpdateLifecycle by lazy {
        SettingsInAppUpdateLifecycle(this, requireActivity())
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding =
        SettingsBinding.bind(inflater.inflate(R.layout.settings_frag, container, false))

    override fun getScreenUrl() = "settings"

    override fun getTrackProperties(): JSONObject = jsonOf("\$title", "settings")

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Recomputed on every resume so a change made in system settings shows up on return. With
        // notifications off and a count of 0, both views are shown. With them on and a count of 3,
        // only the divider is shown. With them on and a count of 0, both are hidden.
        val notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        mBinding.notifyView.isVisible = !notificationEnabled
        mBinding.notificationDivider.isVisible =
            (mViewModel.getNotifyPosterCount() > 0 || !notificationEnabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.getPhotoCacheDir(requireContext())?.absolutePath
        // Asks for the size of Glide's photo cache directory; the formatted result arrives later
        // through messageSubject.
        mViewModel.requestImageCache(Glide.getPhotoCacheDir(requireContext()))
        // The same count later controls the divider in onResume.
        val isShowAdCountVisible = mViewModel.getNotifyPosterCount() > 0
        mBinding.accountSettingsButton.isVisible = isShowAdCountVisible
        mBinding.topDivider.isVisible = isShowAdCountVisible
        mBinding.bottomText.text = getString(R.string.about_copyright, "1.5.1", "ae6f8ca7ca")

        mBinding.toolbar.setNavigationOnClickListener(ViewClickDispatcher(this, 22))

        mBinding.notifyTurnText.setOnClickListener(ClickDispatcher(this, 19))

        mBinding.termsButton.setOnClickListener(SwitchingClickListener(this, 16))

        mBinding.privacyButton.setOnClickListener(ViewClickDispatcher(this, 25))

        // throttleFirst drops taps within 400 ms of a passed one: taps at 0, 200 and 450 ms let
        // through 0 and 450.
        mBinding.checkUpdateButton.clicks().throttleFirst(400, TimeUnit.MILLISECONDS)
            .subscribe {
                mViewModel.requestUpdate()
            }

        mBinding.clearCacheButton.clicks().throttleFirst(400, TimeUnit.MILLISECONDS)
            .subscribe {
                CommonTwoDialog.newInstance(
                    rightContent = resources.getString(R.string.setting_clear_dia_positive),
                    content = resources.getString(R.string.setting_clear_dia_content))
                    .also {
                        // The memory cache is cleared right away on the main thread, and the disk
                        // work in ClearCacheTask runs on the io scheduler. The label is set to
                        // "0KB" without waiting for that task.
                        it.rightClickListener = {
                            Glide.get(requireContext()).clearMemory()
                            Observable.fromCallable(ClearCacheTask(this@SettingsFragment))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe()
                            mBinding.cacheSizeText.text = "0KB"
                        }
                    }.show(childFragmentManager, "ClearCache")
            }

        mBinding.accountSettingsButton.setOnClickListener(ActivityCenterClickListener(this, 24))

        mBinding.environmentGroup.isVisible = false
        // A null stored value is treated as "test". A value outside the three names leaves no
        // button checked.
        when (selectEnvironmentPrefs.getString("current_environment", "test") ?: "test") {
            "test" -> mBinding.environmentGroup.check(R.id.about_environment1)
            "stage" -> mBinding.environmentGroup.check(R.id.about_environment2)
            "product" -> mBinding.environmentGroup.check(R.id.about_environment3)
        }
        // Registered after the initial check so that restoring the saved choice does not fire it.
        // Any later change wipes local data and ends the process.
        mBinding.environmentGroup.setOnCheckedChangeListener { group, _ ->
            lifecycleScope.launch {
                SettingsEnvironmentSwitcher(group, this@SettingsFragment)()
            }
        }

        val eventSubject = mViewModel.resultSubject
        val version = eventSubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it.state) {
                ResourceState.Success -> {
                    it.data?.let { appVersion ->
                        val packageManager = requireContext().packageManager
                        // If the package lookup fails, the installed code counts as 0, so any
                        // server versionCode above 0 is treated as newer.
                        val versionCode = try {
                            packageManager.getPackageInfo(requireContext().packageName,
                                PackageManager.GET_META_DATA).versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            0
                        }
                        // Installed 10 and server 12 shows a dialog. Server 10 with updateVersion
                        // 1 also shows one. Otherwise the up-to-date toast is shown.
                        if (appVersion.versionCode > versionCode || appVersion.updateVersion == 1) {
                            // forcedUpdate 0 means a dismissible dialog. The check time is stored
                            // only on this path.
                            if (appVersion.forcedUpdate == 0) {
                                val dialog = AppUpdateDialog.UpdateDialogFactory.create(
                                    getString(R.string.discover_new_version),
                                    getString(R.string.version_dia_desc),
                                    getString(R.string.version_dia_negative),
                                    getString(R.string.version_dia_positive),
                                    true
                                )
                                dialog.onPositive = { -> //点击更新
                                    inAppUpdateLifecycle.startUpdate(appVersion.forcedUpdate)
                                }
                                dialog.show(childFragmentManager, null)
                                mPreferences2.edit().apply {
                                    putLong("version_check_time", System.currentTimeMillis())
                                    apply()
                                }
                            } else {
                                // Forced path: the dialog cannot be cancelled, declining sends the
                                // user to the home screen, and accepting passes the non-zero flag
                                // to startUpdate.
                                val dialog = AppUpdateDialog.UpdateDialogFactory.create(
                                    getString(R.string.discover_new_version),
                                    getString(R.string.version_dia_desc_forced),
                                    getString(R.string.version_dia_negative_forced),
                                    getString(R.string.version_dia_positive),
                                    false
                                )
                                dialog.onNegative = { ->
                                    MainActivity.HomeNavigator.startHome(requireContext(), true)
                                }
                                dialog.onPositive = { -> //点击更新
                                    inAppUpdateLifecycle.startUpdate(appVersion.forcedUpdate)
                                }
                                dialog.setCancelable(false)
                                dialog.show(childFragmentManager, null)
                            }
                        } else {
                            androidx.activity.ToastAndModelHelpers.showToast(requireContext(), getString(R.string.setting_up_to_date))
                        }
                    }
                }
                is ResourceState.Error -> {
                    // Only the error path hides the progress and re-enables the button. Other
                    // states such as loading fall through to Unit.
                    mBinding.run {
                        checkUpdateProgress.isVisible = false
                        checkUpdateButton.isEnabled = true
                    }
                    androidx.activity.ToastAndModelHelpers.showToast(requireContext(), getString(R.string.setting_up_to_date))
                }
                else -> Unit
            }
        }
        val messageSubject = mViewModel.messageSubject
        val imageCache = messageSubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
            // A later emission overwrites the "0KB" set by cache clearing.
            mBinding.cacheSizeText.text = it
        }
        // These two and auto are collected in disposables. The two click subscriptions above are
        // not.
        disposables.addAll(version, imageCache)
        val actionSubject = mViewModel.eventSubject
        val auto = actionSubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(NavigateBackConsumer(this, 1))
        disposables.add(auto)

        // The lazy observer outlives the view, so removing it in onDestroyView keeps it registered
        // once per view when the view is recreated.
        lifecycle.addObserver(inAppUpdateLifecycle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }

    /** Switches the environment to the option checked in [group] (see SettingsEnvironmentSwitcher). */
    suspend fun applyCheckedOption(group: RadioGroup) {
        SettingsEnvironmentSwitcher(group, this)()
    }
}
