/*
 * Finishes the host activity when a dialog is cancelled while the fragment is not yet ready; once
 * it is ready, cancelling does nothing.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface

class WelvaNoCancelListener(private val fragment: WelvaNoFragment) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        val ready = fragment.isReady()
        if (!ready) {
            fragment.requireActivity().finish()
        }
    }
}
