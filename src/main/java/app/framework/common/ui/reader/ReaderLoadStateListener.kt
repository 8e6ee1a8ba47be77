package app.framework.common.ui.reader

import group.deny.app.data.worker.WorkInfoCallback

/**
 * isTracking is true only while the work is running; both success and failure clear it.
 */
class ReaderLoadStateListener(val fragment: ReaderFragment) : WorkInfoCallback {
    override fun onSucceeded() {
        fragment.isTracking = false
    }

    override fun onRunning() {
        fragment.isTracking = true
    }

    override fun onFailed() {
        fragment.isTracking = false
    }
}
