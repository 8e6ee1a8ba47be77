/*
 * When a read log arrives with a non-zero flag, a tips dialog asks whether to submit it; flag 0
 * shows nothing.
 */
package app.framework.common.ui.reader_group

import androidx.appcompat.app.AlertDialog
import app.reader.model.ReadLog
import com.moonovel.app.R

class ReadLogObserver(private val fragment: WelvaNoFragment) :
  (ReadLog) -> Unit {

  override fun invoke(readLog: ReadLog): Unit = fragment.run {
    if (readLog.flag != 0) {
      // Submitting goes to WelvaNoLogClickListener with this log; cancel has no listener and only
      // closes the dialog.
      AlertDialog.Builder(requireContext())
        .setTitle(R.string.tips)
        .setMessage(getString(R.string.dialog_message_readlog, readLog.message))
        .setPositiveButton(
            R.string.dialog_message_readlog_submit,
            WelvaNoLogClickListener(fragment, readLog)
        )
        .setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
        .show()
    }
  }
}
