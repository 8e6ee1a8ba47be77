package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.ModelCollector

/**
 * Epoxy model for a [BookChannelFreeItem] built in code (see [StoreBookRowModel]): one book of the
 * horizontal row of a home section; its position is not set. The home controller adds it with
 * [bookRankingItem].
 */
class BookChannelFreeItemModel : StoreBookRowModel<BookChannelFreeItem, BookChannelFreeItemModel>() {

    override fun buildView(parent: ViewGroup): View {
        return BookChannelFreeItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bind(view: BookChannelFreeItem) {
        super.bind(view)
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        view.listener = listener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
    }

    override fun unbind(view: BookChannelFreeItem) {
        super.unbind(view)
        // A recycled view must not call back into this model's controller.
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }

    override fun handlePostBind(view: BookChannelFreeItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindData()
    }

    /**
     * FULL_IMPRESSION_VISIBLE (4) and its loss (3) go to the full-visibility listener, VISIBLE (5)
     * and INVISIBLE (6) to the visibility listener, each with the item's sensor data.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: BookChannelFreeItem) {
        when (visibilityState) {
            3 -> view.fullVisibleChangeListener?.invoke(false, view.sensorData)
            4 -> view.fullVisibleChangeListener?.invoke(true, view.sensorData)
            5 -> view.visibleChangeListener?.invoke(true, view.sensorData)
            6 -> view.visibleChangeListener?.invoke(false, view.sensorData)
        }
        super.onVisibilityStateChanged(visibilityState, view)
    }
}

/** Adds a book of a section's horizontal row, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.bookRankingItem(modelInitializer: BookChannelFreeItemModel.() -> Unit) {
    add(BookChannelFreeItemModel().apply(modelInitializer))
}
