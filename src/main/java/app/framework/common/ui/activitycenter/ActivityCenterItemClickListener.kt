/*
 * Handles taps on activity-center rows. An activity with status 2 only shows the "activity is
 * over" toast. Any other status hands the row's link to DeepLinkRouter with the "event_center"
 * source. When the router returns false, LoginActivity is started for a result with request code
 * 100.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import android.view.View

import androidx.activity.ToastAndModelHelpers

import app.framework.common.ui.login.LoginActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.moonovel.app.R

import navigation.DeepLinkRouter

class ActivityCenterItemClickListener(val fragment: ActivityCenterFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // position indexes the fragment's adapter data directly, so it must fall within the list
        // currently shown.
        val data = fragment.mAdapter.data[position]
        if (data.status == 2) {
            ToastAndModelHelpers.showToast(fragment.requireContext(), fragment.getString(R.string.activity_is_over))
        } else {
            if (!DeepLinkRouter().openUrl(
                    fragment.requireContext(),
                    data.link,
                    "event_center"
                )
            ) {
                fragment.startActivityForResult(
                    Intent(fragment.requireContext(), LoginActivity::class.java), 100
                )
            }
        }
    }
}
