/*
 * Builds the Epoxy models for a paged home screen: Typed2EpoxyController passes buildModels the
 * section list and the list of appended books each time setData runs, and in this file only the
 * pagination methods at the bottom call setData. Each section's numeric type selects a layout. A
 * running counter carries each book's absolute position across sections into its ItemSensorData.
 * Click and visibility events from every model go through a few forwarder methods to listeners the
 * host sets, so a listener left null drops those events. The appended books follow the sections,
 * then at most one footer, chosen from three flags.
 */
package app.framework.common.ui.home

import decoration.ItemSpacingDecoration
import app.framework.common.ui.home.epoxy_models.RankingSmallItemModel_
import app.framework.common.ui.home.epoxy_models.bookGridItem
import app.framework.common.ui.home.epoxy_models.bookGridSmallItem
import app.framework.common.ui.home.epoxy_models.bookLikeItem
import app.framework.common.ui.home.epoxy_models.bookListItem
import app.framework.common.ui.home.epoxy_models.bookListLiteItem
import app.framework.common.ui.home.epoxy_models.bookListSmallItem
import app.framework.common.ui.home.epoxy_models.bookRankingItem
import app.framework.common.ui.home.epoxy_models.channelsItem
import app.framework.common.ui.home.epoxy_models.channelsWithTitleItem
import app.framework.common.ui.home.epoxy_models.homeBannerItem
import app.framework.common.ui.home.epoxy_models.homeSpaceItem
import app.framework.common.ui.home.epoxy_models.loadMoreEndedModel
import app.framework.common.ui.home.epoxy_models.loadMoreFailedModel
import app.framework.common.ui.home.epoxy_models.loadMoreItemModel
import app.framework.common.ui.home.epoxy_models.navigatorItem
import app.framework.common.ui.home.epoxy_models.rankingRecommend3plusNItem
import app.framework.common.ui.home.epoxy_models.titleItem
import app.framework.common.ui.home.epoxy_models.titleLikeItem
import app.framework.common.ui.home.epoxy_models.topTagsItem
import app.framework.common.ui.home.epoxy_models.topicStreamerItem
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController
import app.reader.model.Book
import app.reader.model.HomeBanner
import app.reader.model.StoreRecommend
import kotlin.Pair
import kotlin.math.min
import app.util.dp

/**
 * pageName is used only inside model ids, so controllers on different pages build different ids
 * for the same book and section.
 */
class HomeController(pageName: String) : Typed2EpoxyController<List<StoreRecommend>?, List<Book>>() {

    companion object {
        const val TAG = "HomeController"

        /**
         * Always returns 6 whatever the arguments, the same fixed value that spanSize6 returns.
         */
        fun halfSpanSize(totalSpanSize: Int, position: Int, itemCount: Int): Int = 6
    }

    /**
     * Receives every click that onItemClicked forwards; it stays null until
     * setOnEpoxyItemClickedListener is called, and clicks made before then are dropped.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null


    /**
     * Full-width span, used by every title, spacer and footer; the others are fractions of it, so
     * 6 fits two items per row, 4 fits three and 3 fits four.
     */
    val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { totalSpanSize, position,itemCount  -> 12 }
    private val spanSize6 = EpoxyModel.SpanSizeOverrideCallback { totalSpanSize, position,itemCount  -> 6 }
    private val spanSize4 = EpoxyModel.SpanSizeOverrideCallback { totalSpanSize, position,itemCount  -> 4 }
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { totalSpanSize, position,itemCount  -> 3 }
    private val pageName: String
    init {
        this.pageName = pageName
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    public override fun buildModels(list: List<StoreRecommend>?, books: List<Book>) {

        // Running count of items emitted by earlier sections; a book's absolute position is
        // currentNum plus its index in its section. Example: a first section with 3 books leaves
        // it at 3, so the next section's second book gets 3 + 1 = 4. Banner, tag, channel and
        // navigation sections add their own item counts too.
        var currentNum = 0
        // return@forEachIndexed ends only the current section's lambda, so a section skipped that
        // way also gets no trailing spacer, while branches guarded by an if still reach the spacer
        // at the end of the loop body.
        list?.forEachIndexed { index, storeRecommend ->
            val sectionType = storeRecommend.type
            val pos = storeRecommend.pos
            val books = storeRecommend.books
            when (sectionType) {
                102 -> {
                    if (books.isNotEmpty()) {
                        getTitleModel(storeRecommend,index
                        )
                        books.forEachIndexed { position, book ->
                            bookListItem {
                                // The id joins book id, section pos, type and page name, so the
                                // same book in two sections gets two different ids, which Epoxy
                                // uses to tell models apart between builds.
                                id("bookListItem ${book.id.toString()+" "+pos+" "+sectionType+" "+pageName}")
                                data(book)
                                recommend(storeRecommend)
                                // The arguments are book id, index within the section, absolute
                                // index currentNum + position, section index and section pos as
                                // text; every book model below passes them in this order.
                                sensorData(ItemSensorData(book.id.toString(),position,currentNum+position,index, pos.toString()))
                                // this section passes the section index as the item position
                                position(index)
                                spanSizeOverride(defaultSpanSize)
                                // Click type 1 carries a Pair of the book id and the recommend
                                // object the model reports; the model's url and sensor data pass
                                // through unchanged.
                                onItemClicked { item, recommend, url, sensorData ->
                                    onItemClicked(
                                        1,
                                        Pair(item.id.toString(), recommend),
                                        url,
                                        sensorData
                                    )
                                }
                                onItemVisibleChangeListener{ visible, sensorData ->
                                    onItemVisibleChangeListener(visible,sensorData)
                                }
                                // Only recommendPos as text and sectionPosition reach the
                                // full-visibility listener; a null sectionPosition is sent as 0.
                                onFullVisibleChangeListener{visible, sensorData ->
                                    onItemFullVisibleChangeListener(sensorData.recommendPos.toString(),visible, sensorData.sectionPosition?:0)
                                }
                            }
                        }
                        // Added only when the section had books, and only after all its models
                        // exist, so positions inside the loop use the count from before this
                        // section.
                        currentNum += books.size
                    }
                }
                128 -> {
                    val banners = storeRecommend.banners
                    if (banners.isNotEmpty()) {
                        banners.forEachIndexed { position, banner ->
                            topicStreamerItem {
                                id("topicStreamerItem $sectionType ${storeRecommend.name} $pos $pageName")
                                posId(pos.toString())
                                position(position)
                                // A new HomeBanner is built from the clicked banner's fields, with
                                // the posId handed to the callback in the first argument slot, and
                                // sent as click type 6.
                                onItemClicked { posId, clickedBanner ->
                                    onItemClicked(
                                        6,
                                        HomeBanner(
                                            posId,
                                            clickedBanner.dataType,
                                            clickedBanner.title,
                                            clickedBanner.desc,
                                            clickedBanner.appLink,
                                            clickedBanner.img,
                                            clickedBanner.popPosition,
                                            clickedBanner.eventId,
                                            clickedBanner.groupId
                                        )
                                    )
                                }
                                data(banner)
                                // Span 6 puts two banners side by side in each full-width row.
                                spanSizeOverride(spanSize6)
                                // The visibility event goes out with the fixed first argument "2",
                                // followed by the banner's posId, popPosition, the flag, eventId
                                // and groupId, in the listener's parameter order.
                                onItemVisibleChangeListener { visible, visibleBanner ->
                                    onBannerVisibleChangeListener("2",visibleBanner.posId,visibleBanner.popPosition,visible,visibleBanner.eventId, visibleBanner.groupId)
                                }
                            }
                        }
                        currentNum += banners.size
                    }
                }
                130 ->{
                    if(books.isEmpty()) return@forEachIndexed

                    getTitleModel(storeRecommend,index)
                    // Child models declared in this block belong to this one row model, which
                    // itself takes the full span set at the end of the block.
                    carouselNoSnapBuilder {
                        id("carouselNoSnap ${storeRecommend.type} ${storeRecommend.name} ${storeRecommend.pos}")
                        paddingDp(0)
                        // Spacing values are set on a fresh Builder; the 135 and 139 rows use the
                        // same top, bottom and inner values but different left and right ones.
                        itemDecoration(ItemSpacingDecoration(ItemSpacingDecoration.Builder().apply {
                            top = 20
                            bottom = 20
                            innerHorizontal = 12
                            left = 12
                            right = 0
                        }))
                        books.forEachIndexed { position, book ->
                            bookRankingItem {
                                id("bookRankingItem ${storeRecommend.type} ${book.id} ${storeRecommend.pos}")
                                data(book)
                                recommend(storeRecommend)
                                sensorData(ItemSensorData(book.id.toString(),position,currentNum+position,index, pos.toString()))
                                onItemVisibleChangeListener{ visible, sensorData ->
                                    this@HomeController.onItemVisibleChangeListener(visible,sensorData)
                                }
                                onFullVisibleChangeListener{visible, sensorData ->
                                    this@HomeController.onItemFullVisibleChangeListener(sensorData.recommendPos.toString(),visible, sensorData.sectionPosition?:0)
                                }
                                onItemClicked { item, recommend, url, sensorData ->
                                    this@HomeController.onItemClicked(
                                        1,
                                        Pair(item.id.toString(), recommend),
                                        url,
                                        sensorData
                                    )
                                }
                            }
                        }
                        spanSizeOverride(this@HomeController.defaultSpanSize)
                    }
                    // Counts every book, even though all of them sit inside the one row model.
                    currentNum += books.size
                }

                103 -> {
                    // getModels returns the counter advanced by this section's book count; size 1
                    // shows the first book as a list item and the rest as span-4 grid items.
                    currentNum = getModels(storeRecommend,1,index,currentNum)
                }
                116 -> {
                    if(books.isEmpty()) return@forEachIndexed

                    getTitleModel(storeRecommend,index)
                    books.forEachIndexed { position, book ->
                        val itemSensorData = ItemSensorData(book.id.toString(),position,currentNum+position,index, pos.toString())
                        // Only index 0 takes this branch; with 5 books this gives one full-width
                        // item and then four span-3 grid items, which together fill exactly one
                        // row.
                        if(position<1){
                            bookListSmallItem {
                                id("bookListSmallItem ${book.id} ${pos} $sectionType ${pageName}")
                                data(book)
                                recommend(storeRecommend)
                                sensorData(itemSensorData)
                                position(position)
                                spanSizeOverride(defaultSpanSize)
                                onItemClicked { item, recommend, url, sensorData ->
                                    onItemClicked(
                                        1,
                                        Pair(item.id.toString(), recommend),
                                        url,
                                        sensorData
                                    )
                                }
                                onItemVisibleChangeListener { visible, sensorData ->
                                    onItemVisibleChangeListener(visible, sensorData)
                                }
                                onFullVisibleChangeListener { visible, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendPos.toString(),
                                        visible,
                                        sensorData.sectionPosition ?: 0
                                    )
                                }
                            }
                        }else{
                            // the first book is shown as a list item, the grid positions start after it
                            bookGridSmallItem {
                                id("bookGridSmallItem ${book.id} ${pos} $sectionType ${pageName}")
                                data(book)
                                recommend(storeRecommend)
                                sensorData(itemSensorData)
                                position(position - 1)
                                spanSizeOverride(spanSize3)
                                onItemClicked { item, recommend, url, sensorData ->
                                    onItemClicked(
                                        1,
                                        Pair(item.id.toString(), recommend),
                                        url,
                                        sensorData
                                    )
                                }
                                onItemVisibleChangeListener { visible, sensorData ->
                                    onItemVisibleChangeListener(visible, sensorData)
                                }
                                onFullVisibleChangeListener { visible, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendPos.toString(),
                                        visible,
                                        sensorData.sectionPosition ?: 0
                                    )
                                }
                            }
                        }
                    }
                    currentNum += books.size
                }

                // Types 105 and 106 share this layout: span 6 puts two lite items in each row, and
                // position restarts at 0 in each section.
                105, 106 -> {
                    if (books.isNotEmpty()) {
                        getTitleModel(storeRecommend,index)
                        books.forEachIndexed { position, book ->
                            bookListLiteItem {
                                id("bookListLiteItem ${book.id.toString()+" "+pos+" "+sectionType+" "+pageName}")
                                data(book)
                                recommend(storeRecommend)
                                sensorData(ItemSensorData(book.id.toString(),position,currentNum+position,index, pos.toString()))
                                position(position)
                                spanSizeOverride(spanSize6)
                                onItemClicked { item, recommend, url, sensorData ->
                                    onItemClicked(
                                        1,
                                        Pair(item.id.toString(), recommend),
                                        url,
                                        sensorData
                                    )
                                }
                                onItemVisibleChangeListener{ visible, sensorData ->
                                    onItemVisibleChangeListener(visible,sensorData)
                                }
                                onFullVisibleChangeListener{visible, sensorData ->
                                    onItemFullVisibleChangeListener(sensorData.recommendPos.toString(),visible, sensorData.sectionPosition?:0)
                                }
                            }
                        }
                        currentNum += books.size
                    }
                }

                // This section adds no title model; the check and the counter use banners, while
                // the whole section object is bound to the item.
                136 -> {
                    if (storeRecommend.banners.isNotEmpty()) {
                        channelsWithTitleItem {
                            id("channelsWithTitleItem ${pos} $sectionType ${pageName}")
                            data(storeRecommend)
                            onItemClicked { id, name ->
                                onItemClicked(10, Pair(id, name))
                            }
                            spanSizeOverride(defaultSpanSize)
                        }
                        currentNum += storeRecommend.banners.size
                    }
                }

                109 -> {
                    if(storeRecommend.banners.isEmpty()) return@forEachIndexed
                    // A spacer goes above the banner only when this is the first section of the
                    // list.
                    if(index == 0) {
                        homeSpaceItem {
                            id("homeSpaceItem ${pos} $sectionType ${pageName}")
                            spanSizeOverride(defaultSpanSize)
                        }
                    }
                    homeBannerItem {
                        id("homeBannerItem ${pos} $sectionType ${pageName}")
                        // All banners go into one item, yet the counter still grows by the number
                        // of banners.
                        data(storeRecommend.banners)
                        // Click type 7 sends the clicked HomeBanner as it is; the position
                        // argument is not forwarded.
                        onClick { position, homeBanner ->
                            onItemClicked(7,homeBanner)
                        }
                        onVisibilityStateChanged{ banner, position, visible ->
                            onBannerVisibleChangeListener("2",banner.posId,banner.popPosition,visible,banner.eventId, banner.groupId)
                        }
                        spanSizeOverride(defaultSpanSize)
                    }
                    currentNum += storeRecommend.banners.size
                }

                137 -> {
                    val navigations = storeRecommend.navigations
                    if (navigations.isNotEmpty()) {
                        navigatorItem {
                            id()
                            data(navigations)
                            onItemClicked { navigation ->
                                onItemClicked(3,navigation.url)
                            }
                            spanSizeOverride(defaultSpanSize)
                        }
                        currentNum += navigations.size
                    }
                }
                133 -> {
                    if (storeRecommend.tags.isNotEmpty()) {
                        getTitleModel(storeRecommend,index)
                        topTagsItem {
                            id("topTagsItem ${storeRecommend.type} ${storeRecommend.name} ${storeRecommend.pos} ${pageName}")
                            data(storeRecommend)
                            onItemClicked { tag ->
                                onItemClicked(9,tag)
                            }
                            spanSizeOverride(defaultSpanSize)
                        }
                        currentNum += storeRecommend.tags.size
                    }
                }
                134 -> {
                    if (storeRecommend.channels.isNotEmpty()) {
                        channelsItem {
                            id("channelsItem ${storeRecommend.pos} ${storeRecommend.type} ${pageName}")
                            data(storeRecommend)
                            onItemClicked { id,name ->
                                onItemClicked(10, Pair(id,name))
                            }
                            spanSizeOverride(defaultSpanSize)
                        }
                        currentNum += storeRecommend.channels.size
                    }
                }
                135 -> {
                    if(books.isEmpty()) return@forEachIndexed

                    getTitleModel(storeRecommend,index
                    )
                    // One row model wraps one small model per book; numCols is capped at 5, so 8
                    // books give 5 columns and 3 books give 3.
                    rankingRecommend3plusNItem {
                            id("carouselPagerSnap ${sectionType} ${storeRecommend.name} ${storeRecommend.pos}")
                            data(0)
                            numCols(min(5,books.size))
                            itemDecoration(ItemSpacingDecoration(ItemSpacingDecoration.Builder().apply {
                                top = 20
                                bottom = 20
                                innerHorizontal = 12
                                left = 20
                                right = 16
                            }))
                            // The inner models are built up front as RankingSmallItemModel_
                            // instances and handed over as a list, not added to the controller
                            // themselves; each keeps span 1 inside the row.
                            models(books.mapIndexed { position, book ->
                                RankingSmallItemModel_().apply {
                                    id("BookRankingSmallItemModel ${sectionType} ${book.id}")
                                    data(book)
                                    recommend(storeRecommend)
                                    position(position)
                                    sensorData(ItemSensorData(book.id.toString(),position,currentNum+position,index, pos.toString()))
                                    // No url is passed here, so onItemClicked receives null for
                                    // it; only the Pair and the sensor data are sent.
                                    onBookClickedListener{ item, recommend, sensorData ->
                                        onItemClicked(
                                            1, Pair(item.id.toString(), recommend),
                                            itemSensorData = sensorData
                                        )
                                    }
                                    onBookVisibleChangeListener{ visible, sensorData ->
                                        onItemVisibleChangeListener(visible,sensorData)
                                    }
                                    onFullVisibleChangeListener{visible, sensorData ->
                                        onItemFullVisibleChangeListener(sensorData.recommendPos.toString(),visible, sensorData.sectionPosition?:0)
                                    }
                                    spanSizeOverride { totalSpanSize, position, itemCount -> 1 }
                                }
                            })
                            spanSizeOverride(defaultSpanSize)
                        }
                    currentNum += books.size
                }

                139 -> {
                    if(books.isEmpty()) return@forEachIndexed

                    getTitleModel(storeRecommend,index)
                    rankingRecommend3plusNItem {
                        id("RankingRecommendThreePlusNItem ${sectionType} ${storeRecommend.name} ${storeRecommend.pos}")
                        data(0)
                        // Same row layout as type 135 but capped at 3 columns, so 2 books give 2
                        // columns and 6 books give 3; the different id prefixes keep the two row
                        // types apart.
                        numCols(min(3,books.size))
                        itemDecoration(ItemSpacingDecoration(ItemSpacingDecoration.Builder().apply {
                            top = 20
                            bottom = 20
                            innerHorizontal = 12
                            left = 20
                            right = 16
                        }))
                        models(books.mapIndexed { position, book ->
                            RankingSmallItemModel_().apply {
                                id("RankingRecommendThreePlusNItemSmallItemModel ${sectionType} ${book.id}")
                                data(book)
                                recommend(storeRecommend)
                                position(position)
                                sensorData(ItemSensorData(book.id.toString(),position,currentNum+position,index, pos.toString()))
                                onBookClickedListener{ item, recommend, sensorData ->
                                    onItemClicked(
                                        1, Pair(item.id.toString(), recommend),
                                        itemSensorData = sensorData
                                    )
                                }
                                onBookVisibleChangeListener{ visible, sensorData ->
                                    onItemVisibleChangeListener(visible,sensorData)
                                }
                                onFullVisibleChangeListener{visible, sensorData ->
                                    onItemFullVisibleChangeListener(sensorData.recommendPos.toString(),visible, sensorData.sectionPosition?:0)
                                }
                                spanSizeOverride { totalSpanSize, position, itemCount -> 1 }
                            }
                        })
                        spanSizeOverride(defaultSpanSize)
                    }
                    currentNum += books.size

                }
                124 -> {
                    if(books.isEmpty()) return@forEachIndexed
                    getTitleModel(storeRecommend,index)
                    // Every book here is a span-3 grid item, four to a full row, with no leading
                    // list item as in type 116.
                    books.forEachIndexed { position, book ->
                        bookGridSmallItem {
                            id("bookGridSmallItem ${book.id.toString()+" "+pos+" "+sectionType+" "+pageName}")
                            data(book)
                            recommend(storeRecommend)
                            sensorData(ItemSensorData(book.id.toString(),position,currentNum+position,index, pos.toString()))
                            position(position)
                            spanSizeOverride(spanSize3)
                            onItemClicked { item, recommend, url, sensorData ->
                                onItemClicked(
                                    1,
                                    Pair(item.id.toString(), recommend),
                                    url,
                                    sensorData
                                )
                            }
                            onItemVisibleChangeListener{ visible, sensorData ->
                                onItemVisibleChangeListener(visible,sensorData)
                            }
                            onFullVisibleChangeListener{visible, sensorData ->
                                onItemFullVisibleChangeListener(sensorData.recommendPos.toString(),visible, sensorData.sectionPosition?:0)
                            }
                        }
                    }
                    currentNum += books.size
                }

                123 -> {
                    // Size 2 shows the first two books as full-width list items and the rest as
                    // span-4 grid items.
                    currentNum = getModels(storeRecommend,2,index,currentNum)
                }

                else -> {
                    // Any other type uses size 0, so every book becomes a span-4 grid item, three
                    // per row; a section with no books emits nothing here but still gets the
                    // spacer below.
                    currentNum = getModels(storeRecommend,0,index,currentNum)
                }
            }

            // Trailing spacer after every section that reaches this point; the index makes its id
            // different for each section.
            homeSpaceItem {
                id("homeSpaceItem end $index")
                spanSizeOverride(defaultSpanSize)
            }
        }
        // With no appended books the footer goes right after the sections and the method returns,
        // so no like title is drawn.
        if(books.isEmpty()) {
            if (showLoadMoreEnded) {
                loadMoreEndedModel {
                    id()
                    spanSizeOverride(defaultSpanSize)
                }
            } else if (showLoadMoreFailed) {
                loadMoreFailedModel {
                    id()
                    spanSizeOverride(defaultSpanSize)
                }
            } else if (showLoadMore) {
                loadMoreItemModel {
                    id()
                    spanSizeOverride(defaultSpanSize)
                }
            }
        }
        if(books.isEmpty())  return

        // Heading for the appended books; it is added only when at least one exists.
        titleLikeItem {
            id()
            spanSizeOverride(defaultSpanSize)
        }

        books.forEachIndexed { index, book ->
            bookLikeItem {
                id("bookLikeItem ${book.id} ${pageName}")
                data(book)
                // Here the section index slot gets the item's own index and the pos slot gets the
                // fixed text "10000", while the absolute index continues from the sections' final
                // currentNum.
                sensorData(ItemSensorData(book.id.toString(),index,currentNum+index,index, "10000"))
                // Click type 8 sends a Pair of the tip and the book id the item reports.
                onItemClicked { tip, bookId ->
                    onItemClicked(8, Pair(tip,bookId))
                }
                onImageClicked { item, sensorData ->
                    onItemClicked(1, Pair(item.id.toString(), "0"),"guess", sensorData)
                }
                // Like items register only the partial-visibility listener, so the full-visibility
                // listener never receives events for them.
                onItemVisibleChangeListener{ visible, sensorData ->
                    onItemVisibleChangeListener(visible,sensorData)
                }
                spanSizeOverride(defaultSpanSize)
            }
        }

        // Same footer choice as above, placed after the appended books.
        if (showLoadMoreEnded) {
            loadMoreEndedModel {
                id()
                spanSizeOverride(defaultSpanSize)
            }
        } else if (showLoadMoreFailed) {
            loadMoreFailedModel {
                id()
                spanSizeOverride(defaultSpanSize)
            }
        } else if (showLoadMore) {
            loadMoreItemModel {
                id()
                spanSizeOverride(defaultSpanSize)
            }
        }
    }

    /**
     * Emits a title and then the section's books: the first size books become full-width list
     * items and the rest become span-4 grid items numbered from 0. It returns position plus the
     * book count, for use as the next currentNum. Example: size 2, 5 books and position 10 give
     * list positions 0 and 1, grid positions 0 to 2, absolute indexes 10 to 14, and a return value
     * of 15. With no books it emits nothing and returns position unchanged.
     */
    private fun getModels(
        storeRecommend: StoreRecommend,
        size: Int,
        sectionPosition:Int,
        position: Int
    ):Int{
        val books = storeRecommend.books
        if (books.isEmpty()) return position

        getTitleModel(storeRecommend,sectionPosition)
        books.forEachIndexed { index, book ->
            val pos = storeRecommend.pos.toString()
            val itemSensorData =
                ItemSensorData(book.id.toString(), index, position + index, sectionPosition, pos)
            if (index < size) {
                bookListItem {
                    id("bookListItem ${book.id} ${pos} ${pageName}")
                    data(book)
                    recommend(storeRecommend)
                    sensorData(itemSensorData)
                    position(index)
                    spanSizeOverride(defaultSpanSize)
                    onItemClicked { item, recommend, url, sensorData ->
                        onItemClicked(
                            1, Pair(item.id.toString(), recommend),
                            url, sensorData
                        )
                    }
                    onItemVisibleChangeListener{ visible, sensorData ->
                        onItemVisibleChangeListener(visible,sensorData)
                    }
                    onFullVisibleChangeListener{visible, sensorData ->
                        onItemFullVisibleChangeListener(sensorData.recommendPos.toString(),visible, sensorData.sectionPosition?:0)
                    }
                }
            } else {
                bookGridItem{
                    id("bookGridItem ${book.id}  ${pos} ${pageName}")
                    data(book)
                    recommend(storeRecommend)
                    sensorData(itemSensorData)
                    position(index - size)
                    spanSizeOverride(spanSize4)
                    onItemClicked { item, recommend, url, sensorData ->
                        onItemClicked(
                            1, Pair(item.id.toString(), recommend),
                            url, sensorData
                        )
                    }
                    onItemVisibleChangeListener{ visible, sensorData ->
                        onItemVisibleChangeListener(visible,sensorData)
                    }
                    onFullVisibleChangeListener{visible, sensorData ->
                        onItemFullVisibleChangeListener(sensorData.recommendPos.toString(),visible, sensorData.sectionPosition?:0)
                    }
                }
            }
        }
        return books.size + position
    }

    /**
     * Emits a section heading at full span; only the section at position 0 gets the 16 dp top
     * padding, and see-more clicks go out as click type 0 with the url.
     */
    private fun getTitleModel(
        data:StoreRecommend,
        position: Int
    ) {
        titleItem {
            id("titleItem ${data.type} ${data.name} ${data.pos}")
            data(data)
            if(position == 0){
                topPadding(16.dp)
            }
            onSeeMoreClicked { url ->
                onItemClicked(0,url)
            }
            spanSizeOverride(defaultSpanSize)
        }
    }

    /**
     * Banner visibility listener; it stays null until setOnBannerVisibleChangeListener is called,
     * and events are dropped while it is null.
     */
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null
    /**
     * Passes all six arguments through in the order it receives them.
     */
    private fun onBannerVisibleChangeListener(position: String,action:String,element:String,visible:Boolean,postion:String,itemName:String){
        bannerItemVisibleChangeListener?.invoke(position,action,element,visible,postion,itemName)
    }
    /**
     * Public forwarder for every click; each call site chooses the type code and data shape, and
     * an omitted url or sensor data arrives as null.
     */
    fun onItemClicked(type:Int, data:Any?=null, url: String?= null, itemSensorData: ItemSensorData?=null){
        epoxyOnItemClickListener?.onClick(type,data,url,itemSensorData)
    }

    fun setOnBannerVisibleChangeListener(bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)?){
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    /**
     * Receives the recommendPos text, the visibility flag and the section position whenever a book
     * model reports a change in full visibility.
     */
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?){
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }
    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?){
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }
    private fun onItemFullVisibleChangeListener(position: String,visible: Boolean,sensorPosition:Int){
        bookItemFullVisibleChangeListener?.invoke(position,visible,sensorPosition)
    }
    private fun onItemVisibleChangeListener(visible: Boolean,data: ItemSensorData){
        bookItemVisibleChangeListener?.invoke(visible,data)
    }

    // ---------------------------------------------------
    // pagination callback
    // ---------------------------------------------------
    private val recommendList = mutableListOf<StoreRecommend>()
    /**
     * Books appended page by page; buildModels receives this list as its second argument and
     * places it after the sections, so every flag change rebuilds with both lists.
     */
    private val moreBooks = mutableListOf<Book>()
    /**
     * At most one footer is drawn, chosen in the order ended, failed, loading. Only setting the
     * loading flag clears another one, the failed flag.
     */
    private var showLoadMore = false          // show load more
    private var showLoadMoreFailed = false    // show load more failed
    private var showLoadMoreEnded = false     // all data already loaded

    /**
     * Replaces the sections but keeps moreBooks, so appended books survive a new section list; all
     * footer flags are cleared before the rebuild.
     */
    fun setHomePage(list: List<StoreRecommend>) {
        recommendList.clear()
        recommendList.addAll(list)

        resetLoadMoreState()
        setData(list,moreBooks)
    }

    /**
     * refresh last page data
     */
    fun refreshData() {
        // After the appended books and all flags are cleared, the kept sections are rebuilt with
        // no footer until a flag is set again.
        moreBooks.clear()
        resetLoadMoreState()
        setData(recommendList,moreBooks)
    }
    /**
     * reset load more state
     */
    fun resetLoadMoreState() {
        // Does not rebuild; the cleared flags take effect at the next setData.
        showLoadMore = false
        showLoadMoreFailed = false
        showLoadMoreEnded = false
    }

    /**
     * show load more
     */
    fun showLoadMore() {
        // Clears the failed flag, so a retry shows the loading footer. If ended is already set,
        // that footer still wins over the loading footer.
        showLoadMore = true
        showLoadMoreFailed = false
        setData(recommendList,moreBooks)
    }

    /**
     * add more items into the book list
     */
    fun addMoreBooks(books: List<Book>) {
        // Appending clears all flags, so the loading footer disappears as the new books arrive;
        // showLoadMore must be called again to show it for the next page.
        moreBooks.addAll(books)
        resetLoadMoreState()
        setData(recommendList,moreBooks)
    }

    fun getMoreBooksSize():Int{
        // Counts only the appended books, not the books inside sections.
        return moreBooks.size
    }

    fun showLoadMoreEnded() {
        // Leaves the other flags as they are; ended is checked first, so its footer hides both of
        // the others.
        showLoadMoreEnded = true
        setData(recommendList,moreBooks)
    }

    fun showLoadMoreFailed() {
        // showLoadMore stays set, but failed is checked before loading, so the failed footer shows
        // until a later showLoadMore clears it.
        showLoadMoreFailed = true
        setData(recommendList,moreBooks)
    }

    fun hasMoreBooks(): Boolean {
        // True once any page has been appended, until refreshData empties the list; setHomePage
        // keeps it.
        return moreBooks.isNotEmpty()
    }
}
