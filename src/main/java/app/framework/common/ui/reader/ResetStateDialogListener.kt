/*
 * Dialog button handler that marks a load as pending and puts both the view model and the state
 * helper into loading display.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface

class ResetStateDialogListener(private val fragment: ReaderFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, which: Int) {
        with(fragment) {
            isPendingLoad = true
            viewModel3.setLoadingState(true)
            mStateHelper.showLoading()
        }
    }
}
