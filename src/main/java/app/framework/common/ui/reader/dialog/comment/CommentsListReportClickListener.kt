/*
 * Handles the report entry of a comment's popup in the comments list dialog: passes the report
 * action for commentId to runIfLoggedIn, closes the highlight popup and records the click.
 */
package app.framework.common.ui.reader.dialog.comment

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper


class CommentsListReportClickListener(
    private val listDialog: CommentsListDialog,
    private val commentId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listDialog.runIfLoggedIn(showListCommentReportDialog(listDialog, commentId))
        listDialog.moreTipsHighlight?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
