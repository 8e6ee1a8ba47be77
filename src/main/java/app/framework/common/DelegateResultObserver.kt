/*
 * Observer that, once the work it watches reports SUCCEEDED, shows the dialog configured for its
 * page; other states and a missing dialogConfig are ignored.
 */
package app.framework.common

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class DelegateResultObserver(private val fragment: ActionDialogDelegateFragment, private val page: String) : Observer<Any> {

    override fun onChanged(t: Any) {
        val workInfo = t as WorkInfo
        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            fragment.app.dialogConfig?.let {
                fragment.showPageDialog(page, it)
            }
        }
    }
}
