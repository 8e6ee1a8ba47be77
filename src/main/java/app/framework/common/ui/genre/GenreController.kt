/*
 * Builds the Epoxy models for the genre grid from a GenreList. Each group gets a title row and
 * then one single-span cell per genre, and genre clicks go to the listener set on the controller.
 * While building, it fills two position maps that the fragment reads: one to jump from a group to
 * its title, one to find which group a visible position belongs to.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.genreItem
import app.framework.common.ui.genre.epoxy_models.genreTitleItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import app.reader.model.GenreList
import app.reader.model.Genre2 as NewGenre
import app.util.dp

class GenreController() : TypedEpoxyController<GenreList>() {

    private var bookItemClickedListener: ((NewGenre) -> Unit)? = null
    /**
     * Title rows span 3 columns, which is a full row of the fragment's 3-column grid; genre cells
     * span 1.
     */
    private val defaultSpanSize =
        EpoxyModel.SpanSizeOverrideCallback { position, totalSpanCount, ptotalSpanCount ->
            3
        }
    private val spanSize2 =
        EpoxyModel.SpanSizeOverrideCallback { position, totalSpanCount, ptotalSpanCount ->
            1
        }
    fun setOnGenreItemClickedListener(listener: (NewGenre) -> Unit) {
        bookItemClickedListener = listener
    }

    // group index -> model position of the group's title
    val topMap = mutableMapOf<Int, Int>()
    // model position -> index of the group it belongs to
    val topMap2 = mutableMapOf<Int, Int>()
    /**
     * rankKey follows each model's position. Example with groups of 2 and 1 genres: the titles
     * land at 0 and 3, so topMap = {0:0, 1:3}. topMap2 maps positions 0–2 to group 0 and 3–4 to
     * group 1.
     */
    override fun buildModels(data: GenreList) {
        var rankKey = 0
        data.groups.forEachIndexed { index, it ->

           topMap[index]= rankKey
            topMap2[rankKey]=index
            genreTitleItem {
                id("genreTitleItem ${it.title} $index")
                group(it)
                marginTop(
                    if (index == 0) {
                        12.dp
                    } else {
                        32.dp

                    }
                )
                spanSizeOverride(defaultSpanSize)
            }

            it.item.forEachIndexed { index3, newGenre ->
                rankKey++
                topMap2[rankKey]=index
                genreItem {
                    id("genreItem ${it.title} ${it.item.size} ${newGenre.id} $index")
                    genre(newGenre)
                    realPos(index3)
                    size(it.item.size)
                    listener {
                        bookItemClickedListener?.invoke(it)
                    }
                    spanSizeOverride(spanSize2)

                }
            }
            rankKey++


        }

    }

    companion object {
        const val TAG = "DiscountController"
    }


}
