/*
 * Clears keepScreenOn on the reader page view, so the display may time out normally again once
 * this runnable executes.
 */
package app.framework.common.ui.reader

import app.ui.binding.ReaderViewBinding

class ReaderKeepScreenOffRunnable(
    private val fragment: ReaderFragment
) : Runnable {

    override fun run() {
        val fragment = fragment
        val binding = fragment.binding as ReaderViewBinding
        binding.readerPageView.keepScreenOn = false
    }

}
