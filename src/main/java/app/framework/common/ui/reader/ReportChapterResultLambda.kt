/*
 * Shows the message of a chapter report result as a toast. The message is read through a null-safe
 * access, so a result without data passes null to showToast.
 */
package app.framework.common.ui.reader

import app.reader.model.ChapterReport
import result.Resource

internal class ReportChapterResultLambda(private val fragment: ReaderFragment) : (Resource<ChapterReport>) -> Unit {

  override fun invoke(report: Resource<ChapterReport>) {
    androidx.activity.ToastAndModelHelpers.showToast(fragment.requireContext(), report.data?.message)
  }
}
