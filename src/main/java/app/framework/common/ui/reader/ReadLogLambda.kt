/*
 * Offers to continue reading from a logged chapter. When the read log names a chapter, a
 * two-button dialog shows its title, and the right button hands the log to
 * ReadLogDialogClickListener.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.settings.CommonTwoDialog
import com.moonovel.app.R
import app.reader.model.ReadLog

internal class ReadLogLambda(private val fragment: ReaderFragment) : (ReadLog) -> Unit {

  override fun invoke(readLog: ReadLog) {
    // Offer to continue from the logged chapter
    if (readLog.chapterId != 0) {
      val dialog = CommonTwoDialog.Companion.newInstance(
          content = fragment.getString(R.string.dialog_message_readlog, readLog.chapterTitle),
          leftContent = fragment.getString(R.string.cancel_cap),
          rightContent = fragment.getString(R.string.dialog_message_readlog_submit))
      .apply {
        rightClickListener = ReadLogDialogClickListener(this@ReadLogLambda.fragment, readLog)
      }
      // The dialog is shown in the fragment's child fragment manager under the tag
      // ReadLatestChapterDialog.
      dialog.show(fragment.childFragmentManager, "ReadLatestChapterDialog")
    }
  }
}
