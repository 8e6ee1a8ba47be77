/*
 * Builds the end-of-book Epoxy list from cached data: a recommendation title and carousel, the
 * chosen recommended book, an optional coupon row and a gift/share row. Nothing is drawn until
 * setBook runs. Data from setDedicatedData, setLastPageBookInfo, setRecommend and setEndPageBook
 * is cached before that, and shows up on the first build. Clicks leave through the registered
 * listener as numeric action codes.
 */
package app.framework.common.ui.reader.end

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader.end.epoxy_model.EndBookCouponItem_
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem_
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendCarouselItem
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendItem_
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem_
import app.framework.common.ui.reader.end.epoxy_model.EndBookTitleItem_
import com.airbnb.epoxy.EpoxyController
import com.moonovel.app.R
import app.reader.model.Book
import app.reader.model.DedicatedCouponInfo
import app.reader.model.EndPageBook
import app.reader.model.LastPageBookInfo

class EndController : EpoxyController() {
    private var book: Book? = null
    /**
     * Index of the carousel entry last clicked, passed to the carousel as its selected position on
     * every rebuild.
     */
    private var currentPosition = 0
    private var dedicatedData: DedicatedCouponInfo? = null
    private var endPageBook: EndPageBook? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var lastPageBookInfo: LastPageBookInfo? = null
    private var recommends: List<EndPageBook>? = null

    /**
     * Does nothing while no listener is registered; the last argument is the clicked carousel
     * index as text, not the field.
     */
    private fun onItemClick(actionType: Int, data: Any? = null, currentPosition: String? = null) {
        epoxyOnItemClickListener?.onClick(actionType, data, currentPosition)
    }

    fun setDedicatedData(data: DedicatedCouponInfo) {
        dedicatedData = data
        if (book == null) return
        requestModelBuild()
    }

    fun setLastPageBookInfo(data: LastPageBookInfo) {
        lastPageBookInfo = data
        if (book == null) return
        requestModelBuild()
    }

    fun setRecommend(books: List<EndPageBook>) {
        recommends = books
        if (book == null) return
        requestModelBuild()
    }

    fun setEndPageBook(data: EndPageBook) {
        endPageBook = data
        if (book == null) return
        requestModelBuild()
    }

    /**
     * Always rebuilds, so this is the call that first shows data the other setters stored earlier.
     */
    fun setBook(data: Book) {
        book = data
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    fun updateFollow(isFollow: Int) {
        // Stays null if no last-page info has arrived yet; copy keeps every other field.
        lastPageBookInfo = lastPageBookInfo?.copy(followStatus = isFollow)
        requestModelBuild()
    }

    fun prizeSuccess() {
        // apply flags the held object itself and returns it, so the same instance stays cached;
        // null stays null.
        dedicatedData = dedicatedData?.apply { isPrize = true }
        requestModelBuild()
    }

    fun getRecommend(): List<EndPageBook>? = recommends

    fun getContinueChapterId(): Int? = endPageBook?.chapterId

    /**
     * Returns the id of the first chapter, or 0 when there is no end-page book or its chapter list
     * is null or empty.
     */
    fun getCurrentChapterId(): Int {
        val currentChapterItems = endPageBook?.chapters
        if (currentChapterItems.isNullOrEmpty().not()) {
            return currentChapterItems?.get(0)?.id ?: 0
        }
        return 0
    }

    fun getEndPageBookId(): Int? = endPageBook?.bookId

    override fun buildModels() {
        if (book == null) return
        // The title and carousel appear only once a list is set; an empty list still shows the
        // title above an empty carousel.
        recommends?.let { books ->
            EndBookTitleItem_().run {
                id("endBookTitleItem")
                add(this)
            }
            EndBookRecommendCarouselItem().run {
                id("endBookRecommendCarouselItem")
                selectedPosition(currentPosition)
                // Each entry's id includes its book id, so entries keep their identity across
                // rebuilds.
                models(books.mapIndexed { position, item ->
                    EndBookRecommendTopItem_()
                        .id("endBookRecommendTopItem ${item.bookId}")
                        .endPageBook(item)
                        .listener {
                            // The index is stored before notifying so any later rebuild marks this
                            // entry selected; for example, the third entry sends action 1 with
                            // "2".
                            currentPosition = position
                            onItemClick(1, item, position.toString())
                        }
                })
                add(this)
            }
        }
        endPageBook?.let { data ->
            EndBookRecommendItem_().run {
                id("endBookRecommendItem")
                endPageBook(data)
                add(this)
            }
        }
        // The rows that the fragment's actions 18 (gift), 20 (share) and 22 (the coupon) answer.
        dedicatedData?.let { coupon ->
            EndBookCouponItem_().run {
                id("endBookCouponItem")
                dedicatedData(coupon)
                listener { onItemClick(22, coupon) }
                add(this)
            }
        }
        // Always added once a book is set; the tapped view's id picks action 18 or 20, and taps on
        // other views are ignored.
        EndBookGiftShareItem_().run {
            id("endBookGiftShareItem")
            listener { view ->
                when (view.id) {
                    R.id.end_book_gift_layout -> onItemClick(18)
                    R.id.end_book_share_layout -> onItemClick(20)
                }
            }
            add(this)
        }
    }
}
