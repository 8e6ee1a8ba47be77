package app.framework.common.ui.bookdetail.index

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.main.VipDailyRewardSuccessfulDialog
import app.framework.common.ui.rewards.epoxy.MissionActiveCenterItem
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * One click listener standing in for several small click callbacks; [caseId] tells which, and
 * [owner] must be of the type that case expects, or the cast throws ClassCastException.
 */
class ViewClickDispatcher(@JvmField val owner: Any, @JvmField val caseId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            // The catalog's back arrow: leaves the catalog as the detail page's arrow leaves it.
            0 -> ActivityCompat.finishAfterTransition((owner as BookIndexFragment).requireActivity())
            // The install action of the update-downloaded Snackbar.
            9 -> (owner as MainActivity).inAppUpdateLifecycle.completeUpdate()
            10 -> (owner as VipDailyRewardSuccessfulDialog).dismiss()
            22 -> (owner as MissionActiveCenterItem).run {
                toActiveCenterListener?.invoke(activityBean.id, activityBean.link)
            }
            25 -> (owner as SettingsFragment).inAppUpdateLifecycle.completeUpdate()
            26 -> {
                // The handler tracks the click itself.
                BindEmailOrForgotPwdFragment.onSetPwdClick(owner as BindEmailOrForgotPwdFragment, view)
                return
            }
            27 -> (owner as ChangeEmailFragment).inputEmailBinding.editNewEmail.text?.clear()
            28 -> (owner as ResetPwdFragment).mSetPwdRoot.run {
                // Toggles between masked and plain text; the icon follows the new state and the
                // cursor goes back to the end.
                if (editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    pwdToggle.setImageResource(R.drawable.ic_email_input_show_pwd)
                } else {
                    editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                    pwdToggle.setImageResource(R.drawable.ic_email_input_hide_pwd)
                }
                editPwd.setSelection(editPwd.text.toString().length)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
