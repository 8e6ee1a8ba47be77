/*
 * Hands each new list of WorkManager job states to WorkEnqueuer.dispatchWorkInfo, together with a
 * fresh ReaderLoadStateListener for the fragment.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import group.deny.app.data.worker.WorkEnqueuer

class ChaptersObserver(@JvmField val fragment: ReaderFragment) : Observer<List<WorkInfo>> {

    override fun onChanged(list: List<WorkInfo>) {
        WorkEnqueuer.dispatchWorkInfo(list, ReaderLoadStateListener(fragment))
    }
}
