/*
 * Handles a tap on a comment's report entry: the report opener is passed to checkLoginOrRun with
 * code 665 instead of being run directly, then the highlight helper is dismissed and the click is
 * reported to analytics.
 */
package app.framework.common.ui.bookdetail

import android.view.View

import app.framework.common.checkLoginOrRun

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentReportClickListener(
    @JvmField val fragment: BookDetailFragment,
    @JvmField val commentId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        BookDetailFragment.DEFAULT_VALUE
        fragment.checkLoginOrRun(
            665,
            null,
            CommentReportOpener(fragment, commentId)
        )
        fragment.highlightHelper?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
