package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.bookdetail.epoxy_models.DetailActionItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntranceModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyrightItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailSameAuthorModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailDescItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailHeaderItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailLoadingItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendHeaderItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailRewardItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailScoreItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailSpaceItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagsHeaderItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopBooksItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopTips_
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.moonovel.app.R

import entity.Comment

import app.reader.model.Book
import app.reader.model.BookDetailScoreInfo
import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.NewBook
import app.reader.model.Recommend
import app.reader.model.RewardTopThree
import app.reader.model.SameAuthorBooks
import app.reader.model.Score
import app.reader.model.ScoreInfo

import app.util.dp

/**
 * 书籍详情
 */
class DetailController : EpoxyController() {

    /**
     * Required for any output: buildModels returns without adding models while this is null, and
     * several setters only rebuild once it is set.
     */
    private var book: Book? = null
    /**
     * Placeholder values until setBookExtension runs; updateExtension copies this with only
     * bookMonthTicket replaced.
     */
    private var bookExtension: NewBook = NewBook(false, 0, 0, "0", 0, "0", "0")
    private var recommend: Recommend? = null

    /**
     * Defaults to an empty score so bookDetailScoreInfo can be built before setUserScoreInfo runs;
     * setBook and setComments reuse whatever is stored here.
     */
    private var userScoreInfo = Score(false, 0, 0, ScoreInfo(0, 0, 0))
    /**
     * Never null, so the score row is added on every full build; it is rebuilt from userScoreInfo,
     * the book's score and commentNum whenever any of the three changes.
     */
    private var bookDetailScoreInfo: BookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, 0f, 0)
    private var curComments: MutableList<Comment>? = null
    /**
     * Kept so a later setBook or setUserScoreInfo can rebuild bookDetailScoreInfo with the last
     * count given to setComments.
     */
    private var commentNum: Int = 0
    private var rewardTopThree: RewardTopThree? = null

    private var sameAuthorBooks: SameAuthorBooks? = null

    /**
     * setTopBooks stores this without a rebuild, so it shows up on the next build that another
     * call triggers.
     */
    private var mTopBooksInfo: BookDetailViewPagerInfo? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var showMoreCopyRight = false
    /**
     * When true, buildModels adds only the top-books row, if any, and a loading row.
     */
    private var showLoading = false
    /**
     * Every top-level model in this controller uses this callback, which returns 4 whatever total
     * span count or position is passed in.
     */
    private val defaultSpanSize: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { totalSpanCount, position, itemCount -> 4 }
    private val spanSize2: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { totalSpanCount, position, itemCount -> 1 }
    private val spanSize3: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { totalSpanCount, position, itemCount -> 3 }

    // -1 until a score is set
    private var _userScore: Int = -1
    /**
     * Exposes the storyDevelopment value from the last setUserScoreInfo call.
     */
    val userScore: Int
        get() = _userScore

    var bookCommentMoreClick: ((View, Comment, Int) -> Unit)? = null

    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    /**
     * Single exit for row clicks: forwards the click code and any payload to the registered
     * listener, and does nothing when none is set.
     */
    private fun onItemClicked(clickId: Int, data: Any? = null, text: String? = null, sensorData: ItemSensorData? = null) {
        epoxyOnItemClickListener?.onClick(clickId, data, text, sensorData)
    }

    /**
     * Passes 0 as the third argument on every call.
     */
    private fun onItemFullVisibleChangeListener(text: String, visible: Boolean) {
        bookItemFullVisibleChangeListener?.invoke(text, visible, 0)
    }

    private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    override fun buildModels() {
        // Without a book nothing is added, so the list stays empty until setBook runs.
        val curBook = book ?: return
        // The top-books row comes first and is shown even while loading; its click sends code 28
        // with a Pair of book id and top type.
        mTopBooksInfo?.let {
            DetailTopBooksItemModel().apply {
                setTopBooksItemId()
                setTopBooksInfo(it)
                setOnItemClickListener { bookId, topType ->
                    onItemClicked(28, Pair(bookId, topType))
                }
                setSpanSizeOverride(defaultSpanSize)
                add(this)
            }
        }

        // Loading replaces every book row below, not just the header.
        if (showLoading) {
            DetailLoadingItemModel().apply {
                setLoadingItemId()
                setSpanSizeOverride(defaultSpanSize)
                add(this)
            }
        } else {
            DetailHeaderItemModel().apply {
                setHeaderItemId()
                setBook(curBook)
                setOnClickListener {
                    onItemClicked(11)
                }
                setSpanSizeOverride(defaultSpanSize)
                add(this)
            }
            // Top-up tips need an original book (isOriginal == 1) with a positive userId and a
            // non-empty author name; for example, isOriginal 1 with userId 0 gives false. The tips
            // row is added either way, carrying this flag.
            val showTopUp = curBook.isOriginal == 1 && curBook.userId > 0 && curBook.authorName.isNotEmpty()
            DetailTopTips_(showTopUp).apply {
                setTopTipsItemId()
                setOnClickListener { onItemClicked(6) }
                setSpanSizeOverride(defaultSpanSize)
                add(this)
            }
            DetailSpaceItemModel().apply {
                setSpaceItemId()
                setSpanSizeOverride(defaultSpanSize)
                add(this)
            }

            DetailDescItemModel().apply {
                setDescItemId()
                setBook(curBook)
                setOnClickListener {}
                setSpanSizeOverride(defaultSpanSize)
                add(this)
            }

            DetailActionItemModel().apply {
                setActionItemId()
                setBook(curBook)
                setOnClickListener { onItemClicked(10) }
                setSpanSizeOverride(defaultSpanSize)
                add(this)
            }

            // Tags are split on commas, and only if that yields a single entry are they split
            // again on semicolons: "a,b" gives [a, b]; "a;b" first gives ["a;b"] and then [a, b];
            // "a" stays [a].
            if (curBook.tags.isNotEmpty()) {
                var tags: List<String> = curBook.tags.split(",")
                if (tags.size == 1) {
                    tags = curBook.tags.split(";")
                }

                if (tags.isNotEmpty()) {
                    GroupModel_().apply {
                        id("bookDetailTags")
                        layout(R.layout.horizontal_linear_group)
                        DetailTagsHeaderItemModel().apply {
                            setTagsHeaderItemId()
                            add(this)
                        }
                        carouselNoSnapBuilder(this) {
                            id("detailTagsCarousel")
                            paddingDp(0)
                            tags.forEachIndexed { index, s ->
                                DetailTagItemModel().apply {
                                    // The index keeps ids unique when a tag name repeats: "a,b,a"
                                    // gives detailTagItem a 0, detailTagItem b 1 and detailTagItem
                                    // a 2.
                                    setIdFromString("detailTagItem $s $index")
                                    tagName = s
                                    // Clicks send code 7 with the tapped tag as text; the
                                    // qualifier reaches the controller's method from inside the
                                    // model's receiver.
                                    onClickListener = { tag ->
                                        this@DetailController.onItemClicked(7, text = tag)
                                    }
                                    add(this)
                                }
                            }
                        }
                        spanSizeOverride(this@DetailController.defaultSpanSize)
                        this@DetailController.add(this)
                    }
                }
            }

            // The reward row appears only after setTopFans; its click code is 8.
            rewardTopThree?.let {
                DetailRewardItemModel().apply {
                    setRewardItemId()
                    setRewardTopThree(it)
                    setOnClickListener { onItemClicked(8) }
                    setSpanSizeOverride(defaultSpanSize)
                    add(this)
                }
            }

            // A recommend list with no data adds neither the header nor the carousel.
            recommend?.takeIf {
                it.data.isNotEmpty()
            }?.let { curRecommend ->
                DetailRecommendHeaderItemModel().apply {
                    setRecommendHeaderItemId()
                    setTitle(curRecommend.name)
                    setSpanSizeOverride(defaultSpanSize)
                    add(this)
                }
                GroupModel_().apply {
                    id("recommendList")
                    layout(R.layout.nested_scroll_host_group)
                    carouselNoSnapBuilder(this) {
                        id("recommendCarouselNoSnap")
                        paddingDp(0)
                        // Left gaps are 24dp for the first card and 14dp for the rest, and the
                        // last card also gets a 20dp right gap. With three cards, positions 0, 1
                        // and 2 get left 24, 14 and 14, and position 2 also gets right 20; a
                        // single card gets both 24 left and 20 right.
                        itemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                super.getItemOffsets(outRect, view, parent, state)
                                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1)
                                // for a view without an adapter position; that takes the 14dp
                                // branch and never matches the last index, since data is non-empty
                                // here.
                                val position = parent.getChildAdapterPosition(view)
                                when (position) {
                                    0 -> outRect.left = 24.dp
                                    else -> outRect.left = 14.dp
                                }

                                if (position == curRecommend.data.size - 1) {
                                    outRect.right = 20.dp
                                }
                            }
                        })
                        // Ids combine book id and index, so the same book appearing twice still
                        // gets distinct ids.
                        curRecommend.data.forEachIndexed { index, book ->
                            DetailRecommendBookItemModel().apply {
                                setIdFromString("detailRecommendBookItem ${book.id} $index")
                                setBook(book)
                                setRecommend(curRecommend)
                                setRealPos(index)
                                // Sensor data is built from the book id, the index twice, 0 and
                                // the recommend list id, and is handed back to the click and
                                // visibility callbacks below.
                                setSensorData(
                                    ItemSensorData(
                                        book.id.toString(),
                                        index,
                                        index,
                                        0,
                                        curRecommend.id.toString()
                                    )
                                )
                                // Click code 1 carries the book id and the recommend list id as
                                // strings, plus the sensor data.
                                setListener { detailRecommendBook, itemRecommend, sensorData ->
                                    this@DetailController.onItemClicked(1, Pair(detailRecommendBook.id.toString(), itemRecommend.id.toString()), null, sensorData)
                                }

                                setVisibleChangeListener { visible, sensorData ->
                                    this@DetailController.onItemVisibleChangeListener(visible, sensorData)
                                }

                                // Full visibility reports only the sensor data's recommendIndex,
                                // as a string, to the full-visible callback.
                                setFullVisibleChangeListener { visible, sensorData ->
                                    this@DetailController.onItemFullVisibleChangeListener(sensorData.recommendIndex.toString(), visible)
                                }
                                add(this)
                            }
                        }
                    }

                    spanSizeOverride(this@DetailController.defaultSpanSize)
                    this@DetailController.add(this)
                }
            }

            // Score row; its click code is 3.
            bookDetailScoreInfo.let {
                DetailScoreItemModel().apply {
                    setCommentAddItemId()
                    setBookDetailScoreInfo(it)
                    setListener { onItemClicked(3) }
                    setSpanSizeOverride(defaultSpanSize)
                    add(this)
                }
            }

            // The entrance to the book's comments (code 5).
            add(DetailCommentEntranceModel(curBook.score) { onItemClicked(5) }.spanSizeOverride(defaultSpanSize))
            // The author's other books (code 12), when the author has any.
            if (sameAuthorBooks?.list?.isNotEmpty() == true) {
                add(DetailSameAuthorModel(curBook.authorName) { onItemClicked(12) }.spanSizeOverride(defaultSpanSize))
            }

            DetailCopyrightItemModel().apply {
                setCopyrightItemId()
                setBook(curBook)
                setShowMoreCopyRight(showMoreCopyRight)
                setOnExpandChangeListener {
                    showMoreCopyRight = it
                    requestModelBuild()
                }
                // Shares click code 6 with the top-tips row.
                setOnMoreClickListener { onItemClicked(6) }
                setSpanSizeOverride(defaultSpanSize)
                add(this)
            }
        }
    }

    /**
     * True once setBook has run; no method here clears the book.
     */
    fun hasBookData(): Boolean {
        return book != null
    }

    /**
     * Drops the comment at index i and rebuilds, but only when the list is non-empty and a book is
     * set; i must be within the list's bounds, since removeAt throws otherwise.
     */
    fun removeCommentAt(i: Int) {
        if (curComments?.isNotEmpty() == true) {
            book?.let {
                curComments?.removeAt(i)
                requestModelBuild()
            }
        }
    }

    /**
     * Always rebuilds, and recomputes the score info from the stored user score and comment count,
     * so values given to setters before this call are kept.
     */
    fun setBook(book: Book) {
        this.book = book
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, book.score, commentNum)
        requestModelBuild()
    }

    fun setBookExtension(newBook: NewBook) {
        this.bookExtension = newBook
        requestModelBuild()
    }

    /**
     * Stores the list and count even without a book; the score info and the rebuild wait until a
     * book exists, and setBook then uses the stored count.
     */
    fun setComments(comments: MutableList<Comment>?, commentNum: Int) {
        this.curComments = comments
        this.commentNum = commentNum
        book?.let {
            bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, it.score, commentNum)
            requestModelBuild()
        }
    }

    fun setOnBookItemFullVisibleChangeListener(changeListener: ((String, Boolean, Int) -> Unit)?) {
        bookItemFullVisibleChangeListener = changeListener
    }

    fun setOnBookItemVisibleChangeListener(changeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        bookItemVisibleChangeListener = changeListener
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    /**
     * Stored either way; the rebuild waits for a book, and buildModels hides the section when data
     * is empty.
     */
    fun setRecommend(recommend: Recommend) {
        this.recommend = recommend
        book?.let {
            requestModelBuild()
        }
    }

    /**
     * The same-author row is only added when this list is non-empty.
     */
    fun setSameAuthorBooks(sameAuthorBooks: SameAuthorBooks) {
        this.sameAuthorBooks = sameAuthorBooks

        book?.let {
            requestModelBuild()
        }
    }

    fun setTopBooks(bookDetailViewPagerInfo: BookDetailViewPagerInfo) {
        mTopBooksInfo = bookDetailViewPagerInfo
    }

    fun setTopFans(rewardTopThree: RewardTopThree) {
        this.rewardTopThree = rewardTopThree
        book?.let {
            requestModelBuild()
        }
    }

    /**
     * Records storyDevelopment as userScore and rebuilds the score info with a book score of 0
     * while no book is set; setBook later replaces it with the real score.
     */
    fun setUserScoreInfo(scoreInfo: Score) {
        _userScore = scoreInfo.scoreInfo.storyDevelopment
        this.userScoreInfo = scoreInfo
        bookDetailScoreInfo = BookDetailScoreInfo(scoreInfo, book?.score ?: 0f, commentNum)
        book?.let {
            requestModelBuild()
        }
    }

    /**
     * Rebuilds immediately even without a book, although buildModels then adds nothing.
     */
    fun showLoading(showLoading: Boolean) {
        this.showLoading = showLoading
        requestModelBuild()
    }

    /**
     * Replaces only bookMonthTicket in a copy of the extension, keeping its other fields as last
     * set, then rebuilds.
     */
    fun updateExtension(ticketNum: String) {
        bookExtension = bookExtension.copy(bookMonthTicket = ticketNum)
        requestModelBuild()
    }

    companion object {
        const val TAG = "DetailController"
    }
}
