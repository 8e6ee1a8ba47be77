package app.framework.common.ui.comment

import android.view.View

class ShowMoreTipsSelector(private val highlightView: View, private val view: View) {
    /**
     * Builds a new instance from the two given views on every call; nothing is cached.
     */
    operator fun invoke(): zc.b_2 {
        return zc.b_2().apply {
            b = highlightView
            d = view
            j.clear()
            j.addAll(zc.a_2.a_3.a.a(zc.a_2.d_2.a))
        }
    }
}
