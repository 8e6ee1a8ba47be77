/*
 * Handles a reading report. On success with data, it restarts the report timer from the returned
 * interval. When the report has content and asks for a notice, it also shows a notifier banner on
 * the fragment's root view. Other states and null data leave the timer as it was.
 */
package app.framework.common.ui.reader

import android.view.View
import android.view.ViewGroup
import app.framework.common.OnClickDispatcher
import app.framework.common.ui.reader_group.extra.ReaderClickListener
import app.framework.common.widgets.swipedismiss.Notifier
import com.moonovel.app.R
import app.reader.model.ReadingReport
import result.Resource
import result.ResourceState
import app.util.DimensionUtils

internal class ReportLambda(private val fragment: ReaderFragment) : (Resource<ReadingReport>) -> Unit {

  override fun invoke(report: Resource<ReadingReport>) {
    // Show a notification if State is Success
    if (report.state is ResourceState.Success) {
      val v = report.data
      if (v != null) {
        // The running timer is stopped on every successful report, so with an interval of 0 or
        // less no timer runs afterwards.
        fragment.stopReportTimer()

        // restart timer
        if (v.interval > 0L) {
          // The interval is multiplied by 1000 before starting the timer, so an interval of 30
          // starts it with 30000.
          val nextTime = v.interval * 1000
          fragment.startReportTimer(nextTime)
        }

        if (v.content.isNotEmpty() && v.showNotice) {
          Notifier(fragment.requireContext()).apply {
            this.mTargetView = (this@ReportLambda.fragment.view?.rootView as? ViewGroup)!!
            this.notifier.setIcon(R.drawable.ic_mission_checked_sp)
            this.notifier.setMessage(v.message)
            this.notifier.setAutoHide(4000L)
            val margin = DimensionUtils.dpToPxInt(8)
            this.notifier.setMargin(margin)
            // A button click goes through OnClickDispatcher with action 1 and this report. It is
            // wrapped in ReaderClickListener together with this notifier.
            val action = OnClickDispatcher(1, this@ReportLambda.fragment, v)
            this.notifier.setOnButtonClickListener(ReaderClickListener(1, action, this))
            // Replace a notification that is still shown
            val view = mTargetView.findViewById<View>(R.id.notifier_container)
            if (view != null) {
              mTargetView.removeView(view)
            }

            this.notifier.setElevation(6f)
            mTargetView.addView(this.notifier, 0)
          }
        }
      }
    }
  }
}
