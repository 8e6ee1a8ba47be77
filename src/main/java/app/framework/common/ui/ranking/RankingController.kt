package app.framework.common.ui.ranking

import android.view.View
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItemModel
import app.framework.common.ui.ranking.epoxy_models.BookRankingTitleItemModel
import app.framework.common.ui.ranking.epoxy_models.RankingEmptyItemModel
import app.reader.model.RankBook
import app.reader.model.RankingTitle
import com.airbnb.epoxy.EpoxyController

/**
 * The ranking list: the title row (tab title, and the option that opens the choice), then the
 * books, or the empty item when the ranking has none.
 */
class RankingController : EpoxyController() {

    private var title: RankingTitle? = null

    private val books = mutableListOf<RankBook>()

    private var empty = false

    /** Gets the clicked right-hand choice of the title row. */
    var selectListener: ((View) -> Unit)? = null

    /** Gets the book clicked and its position in the list. */
    var bookClickListener: ((RankBook, Int) -> Unit)? = null

    fun setRightTitleView(title: RankingTitle) {
        this.title = title
        requestModelBuild()
    }

    /** Page 1 replaces the books, a later page adds to them. */
    fun setBooks(list: List<RankBook>, page: Int) {
        if (page == 1) books.clear()
        books.addAll(list)
        empty = books.isEmpty()
        requestModelBuild()
    }

    override fun buildModels() {
        title?.let {
            BookRankingTitleItemModel()
                .setRankingTitle(it)
                .setListener { view -> selectListener?.invoke(view) }
                .id("ranking_title")
                .addTo(this)
        }
        if (empty) {
            RankingEmptyItemModel().id("ranking_empty").addTo(this)
            return
        }
        books.forEachIndexed { index, book ->
            BookRankingNewItemModel()
                .setBook(book)
                .setRealPos(index)
                .setListener { item, pos -> bookClickListener?.invoke(item, pos) }
                .id("ranking_book_${book.bookId}_$index")
                .addTo(this)
        }
    }
}
