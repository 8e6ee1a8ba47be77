/*
 * Routes clicks from several screens through one listener. The integer id picks the case and fixes
 * what type target must be, because each case casts target without checking. Most cases do their
 * action and then report the click to Sensors Data; case 3 only hands the view to the fragment.
 */
package app.framework.common.ui.settings

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType1
import app.framework.common.view.actiondialog.BaseActionDialog
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.Analytics

class SettingsClickListener(
    val target: Any,
    val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A mismatched id and target throws ClassCastException; an id outside 0..6 does nothing,
        // not even tracking.
        when (id) {
            0 -> {
                val dialog = target as CommonTwoDialog
                dialog.rightClickListener?.invoke()
                // Runs the right-button callback if one is set, then closes the dialog.
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                // Switches a masked password field to plain text and shows the 'show' icon, or
                // masks a visible one again and shows the 'hide' icon.
                if (fragment.setPwdRoot.editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    fragment.setPwdRoot.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Puts the cursor back at the end of the text after the switch, in both
                    // branches.
                    fragment.setPwdRoot.editPwd.setSelection(
                        fragment.setPwdRoot.editPwd.text.toString().length
                    )
                    fragment.setPwdRoot.pwdToggle.setImageResource(R.drawable.ic_email_input_show_pwd)
                } else {
                    fragment.setPwdRoot.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                    fragment.setPwdRoot.editPwd.setSelection(
                        fragment.setPwdRoot.editPwd.text.toString().length
                    )
                    fragment.setPwdRoot.pwdToggle.setImageResource(R.drawable.ic_email_input_hide_pwd)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            2 -> {
                val fragment = target as ChangeEmailFragment
                fragment.viewModel.sendBindEmailCode(fragment.email, fragment.codeType)
                // The resend countdown starts right after the code request is issued, without
                // waiting for its result.
                fragment.resendTimer.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            3 -> (target as ResetPwdFragment).onVerifyButtonClick(v)
            4 -> {
                val fragment = target as SubscribeRecordFragment
                // Acts like the back button; a fragment not attached to an activity only tracks
                // the click.
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            5 -> {
                val dialog = target as MenuDialog
                // Passes FORWARD to the dialog's callback before closing; with no callback the
                // dialog just closes.
                dialog.onActionClick?.invoke(Action.FORWARD)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            6 -> {
                val dialog: BaseActionDialog = target as ActionDialogType1
                // Runs the positive callback first, then logs the click with the dialog's action
                // detail and the fixed value "2"; without action detail only the Sensors event is
                // sent.
                dialog.positiveClickListener?.onClick(v)
                val actionInfo = dialog.actionDetail
                if (actionInfo != null) {
                    Analytics.trackClick(
                        actionInfo.id.toString(),
                        "2",
                        actionInfo.analyticsPage,
                        actionInfo.analyticsExtra,
                        actionInfo.analyticsSource
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
