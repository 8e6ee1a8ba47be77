package app.framework.common.ui.message

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.dialog.NormalDialog
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ToolbarMenuClickListener(private val fragment: NotificationFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.notification_edit -> {
                fragment.isEditMode = true
                fragment.mBinding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_close)
                fragment.mBinding.toolbar.menu.getItem(0).isVisible = false
                fragment.mBinding.toolbar.menu.getItem(1).isVisible = true

                fragment.mBinding.swipeRefreshLayout.isEnabled = false

                when(fragment.getMessageType()){
                    2 -> {
                        // hide the header
                        fragment.mBinding.headerRoot.clHead.visibility = View.GONE
                    }
                }

                fragment.controller.enterEditMode()
            }
            R.id.notification_delete -> {
                val items = fragment.controller.selectedItems
                if(items.isNotEmpty()){
                    val title = fragment.getString(R.string.notification_delete_dialog_title)
                    val desc = fragment.getString(R.string.notification_delete_dialog_multi_desc)
                    val cancel = fragment.getString(com.tapjoy.sdk.R.string.cancel)
                    val positive = fragment.getString(R.string.notification_delete_dialog_delete)
                    val dialog = NormalDialog()
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", desc)
                    bundle.putString("dia_negative", cancel)
                    bundle.putString("dia_positive", positive)
                    dialog.arguments = bundle
                    dialog.onPositive = DeleteSelectedAction(fragment)
                    dialog.show(fragment.childFragmentManager, null)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)// AOP埋点
        return false
    }

}
