package app.framework.common.widgets

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list so that an item rests at its [gravity] (Gravity.START or
 * Gravity.CENTER). With [snapLastItem] false, the list may rest at its end even when the last item
 * does not reach the snap point.
 */
class GravitySnapHelper(
    private val gravity: Int,
    private val snapLastItem: Boolean
) : LinearSnapHelper() {

    private var helper: OrientationHelper? = null

    private fun helperOf(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = helper
        if (current != null && current.layoutManager === layoutManager) return current
        return OrientationHelper.createHorizontalHelper(layoutManager).also { helper = it }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        if (gravity != Gravity.START || !layoutManager.canScrollHorizontally()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView) ?: intArrayOf(0, 0)
        }
        val orientation = helperOf(layoutManager)
        return intArrayOf(orientation.getDecoratedStart(targetView) - orientation.startAfterPadding, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (gravity != Gravity.START || layoutManager !is LinearLayoutManager) {
            return super.findSnapView(layoutManager)
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        if (!snapLastItem && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
            return null
        }
        val orientation = helperOf(layoutManager)
        val firstView = layoutManager.findViewByPosition(first) ?: return null
        // The first item snaps back when more than half of it shows; otherwise the next one snaps.
        return if (orientation.getDecoratedEnd(firstView) >= orientation.getDecoratedMeasurement(firstView) / 2) {
            firstView
        } else {
            layoutManager.findViewByPosition(first + 1)
        }
    }
}
