package group.deny.app.reader

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Reports taps, presses, scrolls and flings of the touches it is handed to [listener]; a gesture
 * whose start was not seen is not reported as a scroll or fling.
 */
class ReaderGestureDetector(context: Context, private val listener: GestureListener) {

    interface GestureListener {
        fun onDown(e: MotionEvent): Boolean

        fun onShowPress(e: MotionEvent)

        fun onSingleTapUp(e: MotionEvent): Boolean

        fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean

        fun onLongPress(e: MotionEvent)

        fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean
    }

    private val detector = GestureDetector(context, object : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean = listener.onDown(e)

        override fun onShowPress(e: MotionEvent) = listener.onShowPress(e)

        override fun onSingleTapUp(e: MotionEvent): Boolean = listener.onSingleTapUp(e)

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
            e1 != null && listener.onScroll(e1, e2, distanceX, distanceY)

        override fun onLongPress(e: MotionEvent) = listener.onLongPress(e)

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
            e1 != null && listener.onFling(e1, e2, velocityX, velocityY)
    })

    /** While false, touches are not looked at. */
    var enabled = true

    /** Feeds [event] to the detector; true when the listener consumed it. */
    fun handleTouchEvent(event: MotionEvent): Boolean = enabled && detector.onTouchEvent(event)
}
