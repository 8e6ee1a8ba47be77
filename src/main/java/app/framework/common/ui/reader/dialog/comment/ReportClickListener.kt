/*
 * Handles the report entry of a comment's popup in CommentFloatFragment: hands the report action
 * for commentId to runIfLoggedIn, dismisses the tips popup and records the click.
 */
package app.framework.common.ui.reader.dialog.comment

import android.view.View

import app.framework.common.runIfLoggedIn

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportClickListener(
    private val fragment: CommentFloatFragment,
    private val commentId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.runIfLoggedIn(showCommentReportDialog(fragment, commentId))
        fragment.tipsPopup?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
