package app.framework.common.ui.home.epoxy_models

import com.moonovel.app.R

/**
 * The footer shown once every page is loaded. It takes the full row of a grid unless a span size override is set.
 */
open class LoadMoreEndedModel : ViewEpoxyModel() {

    // One footer at a time: the callers' bare id() only reads the id, so the footer carries its own.
    init {
        id("loadMoreEnded")
    }

    override fun getDefaultLayout(): Int = R.layout.load_more_ended

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
