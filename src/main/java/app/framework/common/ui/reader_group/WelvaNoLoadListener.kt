/*
 * Keeps the reader fragment's isWorkRunning flag in step with the callbacks from background work.
 */
package app.framework.common.ui.reader_group

import group.deny.app.data.worker.WorkInfoCallback

class WelvaNoLoadListener(
    val fragment: WelvaNoFragment,
) : WorkInfoCallback {
    override fun onSucceeded() {
        fragment.isWorkRunning = false
    }

    /**
     * Only this callback sets the flag; success and failure both clear it.
     */
    override fun onRunning() {
        fragment.isWorkRunning = true
    }

    override fun onFailed() {
        fragment.isWorkRunning = false
    }
}
