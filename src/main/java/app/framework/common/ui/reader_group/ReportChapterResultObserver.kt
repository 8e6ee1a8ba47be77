/*
 * Shows the chapter report's message as a toast for every result, whatever its state; with no
 * data, the message passed is null.
 */
package app.framework.common.ui.reader_group

import androidx.activity.ToastAndModelHelpers
import app.reader.model.ChapterReport
import result.Resource

class ReportChapterResultObserver(private val fragment: WelvaNoFragment) :
  (Resource<ChapterReport>) -> Unit {

  override fun invoke(result: Resource<ChapterReport>): Unit = fragment.run {
    ToastAndModelHelpers.showToast(requireContext(), result.data?.message)
  }
}
