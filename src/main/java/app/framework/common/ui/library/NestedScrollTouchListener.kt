/*
 * Lets a NestedScrollView placed as the first child of a FrameLayout row keep the gestures that
 * start over it.
 */
package app.framework.common.ui.library

import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class NestedScrollTouchListener : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // On each intercept check the row under the touch point is found; if it holds such a view,
        // that view asks its parents, the RecyclerView among them, not to intercept this gesture.
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null) {
            val holder = rv.getChildViewHolder(child)
            val root = holder.itemView
            if (root is FrameLayout) {
                if (root.childCount > 0 && root.getChildAt(0) is NestedScrollView) {
                    (root.getChildAt(0) as NestedScrollView).requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Always false, so the listener never takes the event itself and onTouchEvent stays empty.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
