/*
 * Handles clicks for two kinds of target, chosen by kind. For kind 0 the target is a
 * TagBookListFragment and the click goes to TagBookListStateHelper. For any other kind the target
 * is a FilterLayout: it is hidden, its three pending choices are committed, and onApply is told
 * whether anything changed.
 */
package app.framework.common.ui.home.tag

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TagClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> TagBookListStateHelper.handleClick(target as TagBookListFragment, view)
            else -> {
                val filterLayout = target as FilterLayout
                val layoutCode = FilterLayout.filterLayoutCode
                filterLayout.setVisibility(View.GONE)
                // The choices count as changed if any pending value differs from its applied one.
                // A null pending value also counts as a choice.
                val changed = filterLayout.appliedFirst != filterLayout.pendingFirst ||
                        filterLayout.appliedSecond != filterLayout.pendingSecond ||
                        filterLayout.appliedThird != filterLayout.pendingThird
                filterLayout.appliedFirst = filterLayout.pendingFirst
                filterLayout.appliedSecond = filterLayout.pendingSecond
                filterLayout.appliedThird = filterLayout.pendingThird
                // Pending values are cleared after the commit, so the next time the layout opens
                // it starts from nothing pending.
                filterLayout.pendingFirst = null
                filterLayout.pendingSecond = null
                filterLayout.pendingThird = null
                filterLayout.onApply?.invoke(changed, filterLayout.appliedFirst, filterLayout.appliedSecond, filterLayout.appliedThird)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

}
