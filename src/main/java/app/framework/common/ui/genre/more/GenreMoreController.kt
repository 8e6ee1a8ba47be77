/*
 * An Epoxy controller that renders a paged book list and at most one footer. Books build up in
 * totalBooks: setBooks replaces them, and addBooks appends them and clears the footer flags. Each
 * show method sets one flag and rebuilds, and buildModels emits one row per book and then the
 * footer chosen by those flags.
 */
package app.framework.common.ui.genre.more

import app.framework.common.ui.home.epoxy_models.loadMoreItemModel
import app.framework.common.ui.home.epoxy_models.loadMoreEnded
import app.framework.common.ui.home.epoxy_models.loadMoreFailedModel
import com.airbnb.epoxy.TypedEpoxyController
import app.reader.model.Book

class GenreMoreController : TypedEpoxyController<List<Book>>() {

    /**
     * This controller calls it with the book id as a string and the other three arguments null.
     */
    private var bookItemClickedListener: ((String?, String?, String?, Int?) -> Unit)? =
        null

    private val totalBooks = arrayListOf<Book>()
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    var showLoadMore = false

    var mFlItemClick: ((String, String) -> Unit)? = null

    fun setOnBookItemClickedListener(bookItemClickedListener: ((String?, String?, String?, Int?) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    fun setBooks(books: List<Book>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        // The footer flags are kept, so a footer set earlier still shows after a replace.
        setData(totalBooks)
    }

    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        // reset showLoadMore states
        resetLoadMoreState()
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

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    /**
     * The flags change without a rebuild; they take effect on the next setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }
    override fun buildModels(data: List<Book>) {
        data.forEach { book ->
            bookGenreListItem {
                // The id comes from the book id, so diffing matches a book's row across rebuilds.
                id("bookGenreListItem ${book.id}")
                book(book)
                listener {
                    bookItemClickedListener?.invoke(it.id.toString(), null, null, null)
                }
                flItemClick { tag, section ->
                    this@GenreMoreController.mFlItemClick?.invoke(tag, section)
                }
            }
        }
        // Ended wins over failed, and failed wins over loading: with both ended and failed set,
        // only the ended footer appears.
        if (showLoadMoreEnded) {
            loadMoreEnded {
                id("loadMoreEnded")
            }
        } else if (showLoadMoreFailed) {
            loadMoreFailedModel {
                id("loadMoreFailed")
            }
        } else if (showLoadMore) {
            loadMoreItemModel {
                id("loadMore")
            }
        }
    }

    companion object {
        const val TAG = "DiscountController"
    }
}
