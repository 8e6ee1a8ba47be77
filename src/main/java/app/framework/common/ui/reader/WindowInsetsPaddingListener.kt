/*
 * Pads a view's bottom by the navigation bar inset, keeps its other paddings and returns the
 * insets as given.
 */
package app.framework.common.ui.reader

import android.os.Build
import android.view.View
import android.view.WindowInsets

class WindowInsetsPaddingListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val isBottom =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                insets.systemWindowInsetBottom
            } // 处理底部导航栏
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, isBottom)
        return insets
    }
}
