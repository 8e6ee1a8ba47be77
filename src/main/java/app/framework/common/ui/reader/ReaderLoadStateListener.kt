/*
 * Copies a background work's state into fragment.isWorkRunning: true while the work runs, false
 * once it succeeds or fails.
 */
package app.framework.common.ui.reader

import group.deny.app.data.worker.WorkInfoCallback

class ReaderLoadStateListener(val fragment: ReaderFragment) : WorkInfoCallback {
    override fun onSucceeded() {
        fragment.isWorkRunning = false
    }

    override fun onRunning() {
        fragment.isWorkRunning = true
    }

    override fun onFailed() {
        fragment.isWorkRunning = false
    }
}
