/*
 * Adapts a no-argument lambda to OnGlobalLayoutListener, calling it on every global layout pass.
 */
package group.deny.app.util

import android.view.ViewTreeObserver

/**
 * [ViewTreeObserver] 开始布局监听
 */
class ViewTreeLayoutListener(
    private val callback: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() = callback()

}
