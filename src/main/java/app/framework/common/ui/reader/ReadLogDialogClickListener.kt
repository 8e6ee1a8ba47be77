package app.framework.common.ui.reader

import androidx.fragment.app.DialogFragment
import app.reader.model.ReadLog

/**
 * The cloud reading log dialog's "continue" button: closes the dialog and jumps to the logged
 * chapter (ReadLogAction).
 */
internal class ReadLogDialogClickListener(
    private val fragment: ReaderFragment,
    private val readLog: ReadLog
) : () -> Unit {

    override operator fun invoke() {
        (fragment.childFragmentManager.findFragmentByTag("ReadLatestChapterDialog") as? DialogFragment)?.dismiss()
        ReadLogAction(fragment, readLog)()
    }

}
