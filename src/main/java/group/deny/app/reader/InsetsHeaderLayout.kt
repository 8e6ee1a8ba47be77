/*
 * A vertical LinearLayout that, on each insets pass, sets its top padding to its layout padding
 * plus the status bar height, leaving the other sides as they are.
 */
package group.deny.app.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A vertical panel that keeps its content below the status bar by padding its top. */
class InsetsHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // The layout's top padding is captured once, so repeated passes do not pile up. For
        // example, 8 plus a 24 bar gives 32 each time.
        val top = paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val bar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, top + bar.top, view.paddingRight, view.paddingBottom)
            // The insets are returned unconsumed, so children still receive them.
            insets
        }
    }
}
