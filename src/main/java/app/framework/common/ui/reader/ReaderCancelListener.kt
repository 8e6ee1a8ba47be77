/*
 * Closes the host activity when a reader dialog is cancelled before ReaderFragment is ready; once
 * it is ready, cancelling leaves the reader open.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface

class ReaderCancelListener(
    private val fragment: ReaderFragment
) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        val fragment = fragment
        if (!fragment.isReady()) {
            fragment.requireActivity().finish()
        }
    }

}
