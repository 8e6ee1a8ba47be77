/*
 * Handles a click in the comment sort popup. Clicking a row sets the sort type, updates the sort
 * label and reloads comments from the first page. Every row is then recoloured and the popup is
 * dismissed.
 */
package app.framework.common.ui.comment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PopListClickListener(val popListView: LinearLayout, val list: List<*>, val fragment: CommentFragment, val applyView: LinearLayout) : View.OnClickListener {
    override fun onClick(it: View) {
        popListView.children.forEachIndexed { index, view ->
            val textView = view as TextView
            // Only the clicked row triggers a reload, and only if its index is within list.
            if (it == view) {
                if (index < list.size) {
                    // Index 0 gives sortType 1, shown as comment_liked. Any other index gives 0,
                    // shown as comment_latest. For example, index 1 gives sortType 0 and the
                    // latest label.
                    fragment.sortType = if (index == 0) 1 else 0
                    fragment.binding!!.sortText.text = applyView.resources.getString(if (fragment.sortType == 1) R.string.comment_liked else R.string.comment_latest)
                    // The offset and firstPage are reset before loadComments, so the reload starts
                    // from the first page.
                    fragment.firstPage = true
                    val viewModel = fragment.mViewModel
                    viewModel.lastCommentId = 0
                    // page is set to the same value as sortType, so 1 for liked and 0 for latest.
                    viewModel.page = fragment.sortType
                    viewModel.loadComments()
                }
            }

            // The clicked row gets the selected colour and every other row the unselected one.
            textView.setTextColor(fragment.getSortColor(it == textView))
            fragment.mPopWindow.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
