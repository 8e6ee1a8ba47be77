/*
 * Restarts the five-minute read-time timer on each touch release; returning false leaves the event
 * to the view.
 */
package app.framework.common.ui.reader

import android.view.MotionEvent
import android.view.View

class ReaderTouchListener(private val fragment: ReaderFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        with(fragment) {
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Passing null removes every pending callback and message on this handler.
                    mHandler.removeCallbacksAndMessages(null)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mHandler.postDelayed(mReadTimeRunnable, 5L * 60L * 1000L)
                }
            }
            return false
        }
    }
}
