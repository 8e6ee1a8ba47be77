/*
 * Wraps a Kotlin lambda as an OnGlobalLayoutListener that runs it on each global layout.
 */
package group.deny.app.util

import android.view.ViewTreeObserver

/**
 * 当前 [ViewTreeObserver] 布局监听回调
 */
class ViewTreeLayoutCallback(private val callback: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() = callback()

}
