package app.framework.common.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BackClickListener(private val fragment: NotificationFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        if(fragment.isEditMode){
            fragment.exitEditMode()
        }else {
            fragment.requireActivity().onBackPressed()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)// AOP埋点
    }

}
