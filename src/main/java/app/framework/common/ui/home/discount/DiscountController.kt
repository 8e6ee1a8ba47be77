/*
 * Keeps the running list of discount books and turns it into Epoxy models: one BookMoreItemModel
 * per book, plus at most one paging footer. Every mutator changes totalBooks or a footer flag and
 * then calls setData, so Epoxy runs buildModels again. Book clicks go to the listener set from
 * outside.
 */
package app.framework.common.ui.home.discount

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreItemModel
import app.framework.common.ui.home.more.BookMoreItemModel
import com.airbnb.epoxy.TypedEpoxyController
import app.reader.model.Book

class DiscountController : TypedEpoxyController<List<Book>>() {


    private val totalBooks = mutableListOf<Book>()
    /**
     * Receives the clicked book id as a string; this controller always passes null for the other
     * three arguments.
     */
    private var bookItemClickedListener: ((String, String?, String?, Int?) -> Unit)? = null
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false


    fun setOnBookItemClickedListener(bookItemClickedListener: ((String, String?, String?, Int?) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    /**
     * Replaces the whole list but leaves the footer flags unchanged, so callers reset them
     * separately.
     */
    fun setBooks(books: List<Book>) {
        totalBooks.apply {
            clear()
            addAll(books)
        }
        setData(totalBooks)
    }

    fun showLoadMore() {
        showLoadMore = true
        showLoadMoreFailed = false
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    override fun buildModels(data: List<Book>) {
        data.forEachIndexed { index, book ->
            add(BookMoreItemModel().apply {
                // Model ids come from the book id, so each book keeps its own row across rebuilds.
                id("bookMoreListItem ${book.id}")
                this.book = book
                this.sensorData = ItemSensorData(
                    "${book.id}",
                    index,
                    index)
                this.clickListener = { clickedBook, _ ->
                    bookItemClickedListener?.invoke(clickedBook.id.toString(), null, null, null)
                }
            })
        }

        when {
            // Only the first true flag adds a footer, checked in the order ended, failed, loading.
            // For example, calling showLoadMore after showLoadMoreEnded still shows the ended
            // footer until resetLoadMoreState clears the flags.
            showLoadMoreEnded -> add(LoadMoreEndedModel().apply {
                id()
            })

            showLoadMoreFailed -> add(LoadMoreFailedModel().apply {
                id()
            })

            showLoadMore -> add(LoadMoreItemModel().apply {
                id()
            })
        }
    }

    /**
     * Appends a page and clears every footer flag, so the loading footer goes away once new books
     * arrive.
     */
    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    companion object {
        const val TAG = "DiscountController"
    }
}
