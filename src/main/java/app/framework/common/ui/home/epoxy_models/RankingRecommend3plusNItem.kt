package app.framework.common.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.Carousel

/**
 * A ranking section of the home feed: the ranked books in columns of [numCols], side by side,
 * paged to the start edge as the row is swiped.
 */
class RankingRecommend3plusNItem(context: Context) : Carousel(context) {

    /** Books in one column; at least 1. */
    var numCols: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            (layoutManager as? GridLayoutManager)?.spanCount = field
            // Lets the recycler view hand the new span count to its controller.
            requestLayout()
        }

    override fun init() {
        super.init()
        // Runs from the constructor, before numCols is set, so the grid starts with one book a column.
        layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
    }

    override fun getSnapHelperFactory(): SnapHelperFactory = StartPagerSnapFactory()
}
