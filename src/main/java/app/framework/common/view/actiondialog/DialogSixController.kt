/*
 * Builds one Epoxy row per book of the stored ActionDetail and sends row taps to a single listener
 * as action codes. setData stores the detail and asks for a rebuild. setBookIds replaces the
 * library id list and rebuilds only once data exists, so the ids may arrive before or after the
 * data. Until setData runs, buildModels adds nothing.
 */
package app.framework.common.view.actiondialog

import domain.ActionDetail
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import com.airbnb.epoxy.EpoxyController
import com.moonovel.app.R

class DialogSixController : EpoxyController() {

    private val bookIds: MutableList<Int> = mutableListOf()
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var data: ActionDetail? = null

    private fun onItemClicked(
        action: Int,
        data: Any? = null,
        sensorData: String? = null
    ) {
        epoxyOnItemClickListener?.onClick(action, data, sensorData)
    }

    override fun buildModels() {
        // With no data yet, no models are added and the list stays empty.
        val data = this.data ?: return
        data.books.forEachIndexed { index, book ->
            DialogSixItemModel().run {
                // The index is part of the id, so a book listed twice still gets two ids, e.g.
                // book 7 at index 0 and 2 gives "dialogSixItem 7 0" and "dialogSixItem 7 2".
                id("dialogSixItem ${book.id} $index")
                title(data.title)
                book(book)
                sensorData(ItemSensorData(book.id.toString(), index, index, 0, data.id.toString()))
                // Checked against the last list given to setBookIds; an empty list marks every row
                // as not in the library.
                inLib(bookIds.contains(book.id))
                listener { view, book, _ ->
                    // 12: add to library, 1: open the book
                    if (view.id == R.id.btn_add_library) {
                        onItemClicked(12, book)
                    } else {
                        onItemClicked(1, book)
                    }
                }
                add(this)
            }
        }
    }


    fun setBookIds(bookIds: List<Int>) {
        // Clearing first makes each call a replacement, so ids from earlier calls do not pile up.
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        if (data != null) {
            requestModelBuild()
        }
    }

    fun setData(data: ActionDetail) {
        this.data = data
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }
}
