/*
 * Routes clicks for many unrelated screens through one View.OnClickListener. Each instance pairs a
 * target object with an integer tag, and onClick casts the target to the type that tag stands for,
 * then runs that screen's action. Instances share no state; each holds only its target and tag.
 * Every branch casts without a check, so the tag must match the target's class or the click throws
 * ClassCastException. Actions range from dismissing dialogs and going back to calling a screen's
 * static onViewClick handler, and tag 27 completes the privacy-agreement flow.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import android.view.View

import androidx.core.app.ActivityCompat

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.bookdetail.BookInfringementReportDialog
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagItem
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.ConfirmDeleteDialog
import app.framework.common.ui.home.epoxy_models.BookRankingSmallItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.mine.MineWeekDialogFragment
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.rewards.epoxy.MissionPointWallItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import app.framework.common.ui.splash.PrivacyAgreementFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.view.actiondialog.DialogSixItem

import com.google.android.gms.common.GoogleApiAvailability

import config.AppConstants

import group.deny.app.analytics.Analytics
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.attribution.AttributionManager
import group.deny.highlight.HighlightImpl


import org.json.JSONObject

class ActivityCenterClickListener(val mTarget: Any, val mTag: Int) :
    View.OnClickListener {
    override fun onClick(it: View) {
        // Tags 0 to 28 each select one target type, except 21. Tag 21 and any value above 28 fall
        // to the last branch, which treats the target as HighlightImpl.
        when (mTag) {
            0 -> {
                val fragment = mTarget as ActivityCenterFragment
                // The loading state is shown before the fetch. The empty key reloads the list from
                // its start, unlike the paging path in ActivityCenterMultiListener, which passes
                // mNextSkey.
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.fetchActivities("")
            }
            1 -> {
                val fragment = mTarget as BookDetailFragment
                // The clicked view is passed to the fragment's companion handler, so one listener
                // type can serve several views of that fragment. Tags 2, 10 and 22 follow the same
                // pattern.
                BookDetailFragment.onViewClick(fragment, it)
            }
            2 -> {
                val fragment = mTarget as BookInfringementReportDialog
                BookInfringementReportDialog.onViewClick(fragment, it)
            }
            3 -> {
                val item = mTarget as DetailTagItem
                item.onTagClick(it)
            }
            4 -> {
                val dialog = mTarget as AppUpdateDialog
                // onPositive always runs. The dialog only closes when shouldDismiss is true;
                // otherwise it stays on screen after the action.
                dialog.onPositive.invoke()
                if (dialog.shouldDismiss) {
                    dialog.dismiss()
                }
            }
            5 -> {
                val fragment = mTarget as GenreMoreFragment
                fragment.requireActivity().onBackPressed()
            }
            6 -> {
                val dialog = mTarget as ConfirmDeleteDialog
                dialog.dismiss()
            }
            7 -> {
                val item = mTarget as BookRankingSmallItem
                // A null listener makes the click a no-op.
                item.listener?.invoke(item.book, item.recommend, item.sensorData)
            }
            8 -> {
                val dialog = mTarget as LibraryBookInfoDialog
                // The catalog callback fires only when the dialog holds a book, but the dialog is
                // dismissed either way.
                dialog.book?.let { dialog.onOpenCatelog.invoke(it) }
                dialog.dismiss()
            }
            9 -> {
                val dialog = mTarget as LibraryMoreDialog
                // The action runs before the dismiss, so it is invoked while the dialog is still
                // attached.
                dialog.mOnAction.invoke()
                dialog.dismiss()
            }
            10 -> {
                val fragment = mTarget as LoginFragment
                LoginFragment.onViewClick(fragment, it)
            }
            11 -> {
                val fragment = mTarget as NotificationFragment
                // With the safe call, a null launcher skips the launch, and
                // createActivityIntent(1) is not even evaluated.
                fragment.resultLauncher?.launch(fragment.createActivityIntent(1))
            }
            12 -> {
                val fragment = mTarget as MineWeekDialogFragment
                fragment.viewModel.requestPaymentChannels()
            }
            13 -> {
                val dialog =  mTarget as RechargeSuccessDialog
                dialog.dismiss()
            }
            14 -> {
                val item = mTarget as PaymentSkuItem
                item.listener?.invoke(item.product)
            }
            15 -> {
                val fragment = mTarget as PremiumListFragment
                // finishAfterTransition lets an exit transition play before the activity closes,
                // and falls back to a plain finish on platforms without transitions. Tag 17 does
                // the same for RankingFragment.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            16 -> {
                val fragment = mTarget as ProfileFragment
                // activity?. turns the back press into a no-op once the fragment is detached,
                // whereas tag 5 uses requireActivity and would throw in that state.
                fragment.activity?.onBackPressed()
            }
            17 -> {
                val fragment = mTarget as RankingFragment
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            18 -> {
                val view = mTarget as ReaderSettingView
                view.menuListener?.onSettingsClick()
            }
            19 -> {
                val dialog = mTarget as CheckInSuccessDialog
                dialog.dismiss()
            }
            20 -> {
                val item = mTarget as MissionPointWallItem
                item.pointWallListener?.invoke(item.pointWall)
            }
            22 -> {
                val filter = mTarget as SearchFilterLayout
                SearchFilterLayout.onViewClick(filter, it)
            }
            23 -> {
                val fragment = mTarget as AboutFragment
                ExternalWebActivity.start(fragment.requireContext(), AppConstants.SERVICE_TERMS)
            }
            24 -> {
                val fragment = mTarget as SettingsFragment
                val context = fragment.requireContext()
                context.startActivity(Intent(context, AccountSettingActivity::class.java))
            }
            25-> {
                val fragment = mTarget as AccountSettingFragment
                // mBinding!! requires the fragment's view to exist. The unbind dialog is only
                // offered while the switch is checked, so a click on an unchecked switch does
                // nothing here.
                val binding = fragment.mBinding!!
                if (binding.appleSwitch.isChecked) {
                    fragment.showUnbindDialog("apple")
                }
            }
            26 -> {
                val dialog = mTarget as UnbindConfirmDialog
                // The dialog is dismissed whether or not a listener is set.
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
            27 -> {
                val fragment = mTarget as PrivacyAgreementFragment
                // The agreement screen is popped first. Consent is then recorded in the reader
                // repository before the analytics profile, the ad-conversion work and attribution
                // start.
                fragment.parentFragmentManager.popBackStack()

                RepositoryProvider.getReaderRepository().agreePrivacyPolicy()
                val language = RepositoryProvider.languageTag
                // A null sensorsApi skips both profile updates below.
                Analytics.sensorsApi?.profileSetOnce(JSONObject().apply {
                    put("app_first_language", language)
                })
                Analytics.sensorsApi?.profileSet(jsonOf("app_language",language))
                WorkEnqueuer.enqueueAdCovert(emptyMap())

                // GoogleApiAvailability reports ConnectionResult.SUCCESS, which is 0, when
                // services are usable. Any other status code takes the first branch below.
                val playServicesStatus = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(fragment.requireContext())
                AttributionManager.getInstance().apply {
                    // The callback is assigned before either start method runs, so the attribution
                    // result reaches the fragment's callback.
                    callback = PrivacyAgreementFragment.PrivacyAttributionCallback(fragment)
                    // The install referrer is only queried when Google Play services are available
                    if (playServicesStatus != 0) {
                        startWithoutReferrer("moonovel:")
                    } else {
                        connectInstallReferrer()
                    }
                }
                // Home starts with the hosting activity's incoming intent passed along. The
                // activity then finishes, so back does not return to the agreement screen.
                MainActivity.HomeNavigator.startHome(fragment.requireContext(), true, fragment.requireActivity().intent)
                fragment.requireActivity().finish()
            }
            28 -> {
                val item = mTarget as DialogSixItem
                // The clicked view is passed to the listener together with the book and
                // sensorData.
                item.listener?.invoke(it, item.book, item.sensorData)
            }
            else -> (mTarget as HighlightImpl).dismissOnClick.let { result ->
                if (result) {
                    // The cast in the else branch smart-casts mTarget, so dismiss is called on the
                    // same HighlightImpl.
                    mTarget.dismiss()
                }
            }
        }
    }
}
