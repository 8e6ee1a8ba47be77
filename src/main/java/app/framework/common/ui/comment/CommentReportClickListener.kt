/*
 * Runs the report action behind a login check, then closes the popup and tracks the click.
 */
package app.framework.common.ui.comment

import android.view.View

import app.framework.common.checkLoginOrRun

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentReportClickListener(val fragment: CommentFragment, val commentId: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        fragment.checkLoginOrRun(666, null, ShowCommentReportAction(fragment, commentId)::invoke)

        fragment.highlight?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
