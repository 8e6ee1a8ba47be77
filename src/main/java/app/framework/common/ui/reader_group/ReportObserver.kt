/*
 * On a successful reading report, restarts the report timer and passes the report's fields on in
 * an Intent; other states and null data are ignored.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import app.reader.model.ReadingReport
import result.Resource
import result.ResourceState

class ReportObserver(private val fragment: WelvaNoFragment) :
  (Resource<ReadingReport>) -> Unit {

  override fun invoke(result: Resource<ReadingReport>): Unit = fragment.run {
    if (result.state is ResourceState.Success) {
      result.data?.let { data ->
        val nextTime = data.nextTime
        stopReportTimer()
        // nextTime is multiplied by 1000 before the timer gets it, so 30 becomes 30000; zero or
        // less leaves the timer stopped.
        if (nextTime > 0) {
          startReportTimer(nextTime * 1000)
        }
        s0.a_2.a(requireContext()).c(
            Intent("elritix.intent.action.READ_REPORT")
                .putExtra("next_time", nextTime)
                .putExtra("new_remind", data.newRemind)
                .putExtra("message", data.message)
                .putExtra("ids", data.ids.k0())
        )
        Unit
      }
    }
  }
}
