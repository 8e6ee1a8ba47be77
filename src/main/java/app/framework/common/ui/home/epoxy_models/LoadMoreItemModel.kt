package app.framework.common.ui.home.epoxy_models

import com.moonovel.app.R

/**
 * The footer shown while the next page loads. It takes the full row of a grid unless a span size override is set.
 */
open class LoadMoreItemModel : ViewEpoxyModel() {

    // One footer at a time: the callers' bare id() only reads the id, so the footer carries its own.
    init {
        id("loadMoreItem")
    }

    override fun getDefaultLayout(): Int = R.layout.load_more_loading

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
