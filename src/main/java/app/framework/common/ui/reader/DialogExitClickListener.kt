/*
 * Dialog button handler that finishes the hosting activity when the owning fragment, of either of
 * two types, reports it is not ready.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface
import app.framework.common.BaseFragment
import app.framework.common.ui.reader_group.WelvaNoFragment

class DialogExitClickListener(private val owner: BaseFragment<*>, private val caseId: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // caseId 0 expects a ReaderFragment owner; any other value expects a WelvaNoFragment,
        // else the cast throws.
        when (caseId) {
            0 -> with(owner as ReaderFragment) {
                // When isReady() is true the click leaves the activity open.
                if (!isReady()) {
                    requireActivity().finish()
                }
            }

            else -> with(owner as WelvaNoFragment) {
                if (!isReady()) {
                    requireActivity().finish()
                }
            }
        }
    }
}
