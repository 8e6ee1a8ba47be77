package app.framework.common.ui.web

import android.view.View
import app.framework.common.view.actiondialog.ActionDialogType5
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * State 0 reloads the external web page; any other state dismisses the action dialog
 * and forwards the click to its listener.
 */
class ActionClickListener(private val self: View.OnCreateContextMenuListener, private val mState: Int): View.OnClickListener {
    override fun onClick(v: View?) {
         when(mState){
              0->{
                  (self as ExternalWebFragment).mBinding.webView.reload()
                  SensorsDataAutoTrackHelper.trackViewOnClick(v)
              }
              else->{
                  (self as ActionDialogType5).run {
                      // Other states need an ActionDialogType5 with a non-null negativeListener.
                      // The dialog is dismissed before the listener runs.
                      dismiss()
                      negativeListener!!.onClick(v)
                      SensorsDataAutoTrackHelper.trackViewOnClick(v)
                  }
              }
         }
    }
}
