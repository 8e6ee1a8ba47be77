/*
 * Single click listener whose type decides how target and payload are cast. Type 0 opens an action
 * URL from an ActionDialogDelegateFragment. Type 1 sends reading-report ids to the reader's
 * rewards view model. Any other value runs a wrapped listener and dismisses a Snackbar.
 */
package app.framework.common

import domain.ActionDetail
import android.view.View
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderFragment
import app.reader.model.ReadingReport
import com.google.android.material.snackbar.Snackbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import navigation.DeepLinkRouter

class OnClickDispatcher(val type: Int , val target :Any, val payload :Any) : View.OnClickListener {


    override fun onClick(v: View) {
        when(type){
            0 ->{          //ActionDialogDelegateFragment

                val actionDetail: ActionDetail=payload as ActionDetail
                val thiz :ActionDialogDelegateFragment  =target as ActionDialogDelegateFragment
                // If the router cannot open the URL, the login screen starts and the dialog stays;
                // on success the dialog is dismissed and its reference cleared.
                if (!DeepLinkRouter().openUrl(thiz.requireContext(), actionDetail.url,
                        "popup")) {
                    LoginActivity.start(thiz.requireContext())
                } else {
                    thiz.dialog?.dismiss()
                    thiz.dialog = null
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
            1 ->{     //ReaderFragment



                val payloadReport: ReadingReport =payload as ReadingReport
                val thiz : ReaderFragment= target as ReaderFragment
                val report: ReadingReport=payloadReport
                val reward_ids = report.ids.toIntArray()
                // onNext emits the ids as an IntArray to idsSubject's subscribers.
                thiz.rewardsViewModel.value.apply {
                    this.idsSubject.onNext(reward_ids)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
            else ->{     //Snackbar

                val bar: Snackbar = target as Snackbar
                val listener: View.OnClickListener = payload as View.OnClickListener
                listener.onClick(v)
                // The wrapped listener runs before the bar is dismissed.
                bar.dismiss()

            }


        }
    }
}
