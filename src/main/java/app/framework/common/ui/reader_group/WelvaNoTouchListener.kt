/*
 * Restarts the fragment's auto-hide timer around touches: a press clears all pending handler work,
 * and lifting or cancelling reposts autoHideRunnable five minutes later; the touch is never
 * consumed.
 */
package app.framework.common.ui.reader_group

import android.view.MotionEvent
import android.view.View
import java.util.concurrent.TimeUnit

class WelvaNoTouchListener(
    private val fragment: WelvaNoFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Passing null removes every queued callback and message on that handler, not only
                // the auto-hide one.
                fragment.handler.removeCallbacksAndMessages(null)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                fragment.handler.postDelayed(
                    fragment.autoHideRunnable,
                    TimeUnit.MINUTES.toMillis(5)
                )
            }
        }
        return false
    }
}
