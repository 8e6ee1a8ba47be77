package app.framework.common.ui.library.dialog

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.reader.model.Recommend
import com.airbnb.epoxy.TypedEpoxyController
import com.moonovel.app.R

/**
 * Builds the library's recommendation dialog: one card per book of the recommend, shown as added
 * when its id is among the shelf ids given to [setBookIds]. A tap on a card's add button is click
 * type 12 with the book; a tap elsewhere on the card is type 1 with the book and the recommend.
 */
class RecommendDialogController : TypedEpoxyController<Recommend>() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    private var bookIds: List<Int> = emptyList()

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    /** Gets the recommend's id, whether the card is fully shown, and the card's index. */
    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    /** The ids of the books on the shelf; the cards are drawn again with them. */
    fun setBookIds(bookIds: List<Int>) {
        this.bookIds = bookIds
        currentData?.let { setData(it) }
    }

    override fun buildModels(recommend: Recommend) {
        recommend.data.forEachIndexed { index, book ->
            RecommendDialogSixItemModel()
                .id("recommendDialogSixItem ${recommend.id} ${book.id}")
                .book(book)
                .recommend(recommend)
                .title(recommend.name)
                .sensorData(ItemSensorData(book.id.toString(), index, index, 0, recommend.id.toString()))
                .inLib(bookIds.contains(book.id))
                .listener { view, clickedBook, clickedRecommend, sensorData ->
                    if (view.id == R.id.btn_add_library) {
                        epoxyOnItemClickListener?.onClick(12, clickedBook, null, sensorData)
                    } else {
                        epoxyOnItemClickListener?.onClick(1, Pair(clickedBook, clickedRecommend), null, sensorData)
                    }
                }
                .visibleChangeListener { visible, sensorData ->
                    bookItemVisibleChangeListener?.invoke(visible, sensorData)
                }
                .fullVisibleChangeListener { visible, _, recommendId ->
                    bookItemFullVisibleChangeListener?.invoke(recommendId, visible, index)
                }
                .addTo(this)
        }
    }
}
