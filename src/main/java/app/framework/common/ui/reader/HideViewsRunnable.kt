/*
 * Runnable that hides the reader fragment's top and bottom bars by setting both to GONE.
 */
package app.framework.common.ui.reader

import android.view.View

class HideViewsRunnable(private val fragment: ReaderFragment) : Runnable {

    override fun run() {
        with(fragment) {
            binding!!.readerTopBar.visibility = View.GONE
            binding!!.readerBottomBar.visibility = View.GONE
        }
    }
}
