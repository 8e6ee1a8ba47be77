/*
 * Pads a view's bottom edge to the current bottom inset so content clears the navigation bar,
 * keeps the other paddings and returns the insets unchanged.
 */
package app.framework.common.ui.reader_group

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.WindowInsets

class WelvaNoInsetsListener : View.OnApplyWindowInsetsListener {
    @SuppressLint("NewApi", "WrongConstant")
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Above API 29 (Q) only the navigation-bar inset type is read; older releases use the
        // combined system-window bottom inset.
        val bottoms: Int = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val systemInsets = insets.getInsets(WindowInsets.Type.navigationBars())
            systemInsets.bottom
        } else {
            insets.systemWindowInsetBottom
        }
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottoms)
        return insets
    }
}
