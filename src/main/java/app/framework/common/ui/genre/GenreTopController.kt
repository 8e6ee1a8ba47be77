/*
 * Builds the horizontal row of group tabs, one model per group, and marks one as selected. The
 * last built list is cached so setSelect can rebuild with a new selection without the caller
 * passing the data again. Tab clicks are passed to the registered listener with the tab's index.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.GenreTopItemModel
import com.airbnb.epoxy.TypedEpoxyController
import app.reader.model.NewGenreGroup

class GenreTopController : TypedEpoxyController<List<NewGenreGroup>>() {
    companion object {
        const val TAG = "GenreTopController"
    }

    var list: List<NewGenreGroup>? = null

    var selected: Int = 0

    private var topClickedListener: ((Int) -> Unit)? = null

    fun setOnGenreItemClickedListener(topClickedListener: ((Int) -> Unit)?) {
        this.topClickedListener = topClickedListener
    }

    /**
     * setData(list) rebuilds every model, so each tab's selectPos gets the new value.
     */
    fun setSelect(selected:Int){
        this.selected = selected
        setData(list)
    }

    override fun buildModels(data: List<NewGenreGroup>) {
        // The list is cached here for later setSelect calls.
        list = data
        data.forEachIndexed { i, group ->
            add(
                GenreTopItemModel()
                    .id("genreTopItem ${group.title}")
                    .realPos(i)
                    .selectPos(selected)
                    .group(group)
                    .listener { _, position ->
                        topClickedListener?.invoke(position)
                    }
            )
        }
    }
}
