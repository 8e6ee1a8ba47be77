/*
 * Keeps an activity's content above the on-screen keyboard by resizing the content view's first
 * child to the window's visible frame on each global layout pass. The constructor captures the
 * views and builds the resize callback. addBug5497Workaround registers the callback,
 * removeBug5497Workaround unregisters it, and release unregisters it and drops the view
 * references. After release, adding again registers nothing because contentView is null.
 */
package group.deny.app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

/**
 * Android 5497 [BUG] Workaround
 */
class AndroidBug5497Workaround(activity: FragmentActivity) {

    private var contentView: ViewGroup?
    private var childView: View?
    private val childLayoutParams: FrameLayout.LayoutParams
    private val visibleFrame = Rect()
    private val layoutListener: () -> Unit
    private var treeObserver: ViewTreeObserver? = null
    private var lastBottom = 0

    /**
     * 获取内容视图 [ViewGroup]
     * 获取文档的最根布局
     */
    init {
        contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        childView = contentView?.getChildAt(0)
        // Throws if the content view has no child or the child's params are not
        // FrameLayout.LayoutParams.
        childLayoutParams = childView!!.layoutParams as FrameLayout.LayoutParams
        // 可见区域底部变化时，调整子视图高度
        layoutListener = fun() {
            contentView?.getWindowVisibleDisplayFrame(visibleFrame)
            val currentBottom = visibleFrame.bottom
            // lastBottom starts at 0, so the first pass always applies. Later passes act only when
            // the bottom moves, e.g. from 2340 to 1440 when a keyboard opens, which sets the
            // child's height to 1440.
            if (currentBottom != lastBottom) {
                childLayoutParams.height = currentBottom
                childView?.layout(
                    visibleFrame.left,
                    visibleFrame.top,
                    visibleFrame.right,
                    currentBottom
                )
                childView?.requestLayout()
                lastBottom = currentBottom
            }
        }
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { layoutListener() }

    /**
     * Starts resizing the content with the visible frame (while the screen is shown).
     */
    fun addBug5497Workaround() {
        treeObserver = contentView?.viewTreeObserver
        treeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Stops resizing the content.
     */
    fun removeBug5497Workaround() {
        // An observer that is no longer alive cannot be used for removal, so the view's current
        // observer is used instead.
        treeObserver?.let { stored ->
            (stored.takeIf { it.isAlive } ?: contentView?.viewTreeObserver)
                ?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        treeObserver = null
    }

    /**
     * Lets go of the activity's views.
     */
    fun release() {
        removeBug5497Workaround()
        contentView = null
        childView = null
    }
}
