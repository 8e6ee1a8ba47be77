package androidx.activity

import androidx.core.view.ViewCompat
import app.framework.common.ui.history.HistoryFragment

/**
 * An R8-merged runnable of the app (nothing of androidx.activity); [kind] picks the call site.
 * Kind 5: the reading-history list takes back the small nested scroll that HistoryFragment's
 * onResume gave it.
 */
class HistoryScrollRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            5 -> (target as HistoryFragment).binding?.historyList?.run {
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                dispatchNestedScroll(0, 24, 0, 0, null)
                stopNestedScroll()
            }
        }
    }
}
