package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.reader.model.Book
import app.reader.model.Bookmark
import app.reader.model.ChapterItem
import app.reader.model.ReadLog
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.tencent.mmkv.MMKV
import entity.ReaderChapter
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.reader.ChapterPage
import group.deny.app.reader.ChapterReadyEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import mapper.toBook
import result.Resource
import result.ResourceState

/**
 * The reader's state for one book: the catalog, the chapter shown and its neighbours, the chapters
 * fetched so far (chapterCache, keyed by the chapter id as a string), bookmarks and paragraph
 * comment counts. Replies go out through the subjects; ReaderFragment subscribes to them.
 */
class BookReaderViewModel(val bookId: Int, private val startChapterId: Int) : ViewModel() {

    /** A fetched chapter with the event that showed it. */
    class CachedChapter(val chapter: ReaderChapter, val event: ChapterReadyEvent)

    /** The reader's own settings; textFont is 1 for Lato, 2 for Libre Baskerville, else the system font. */
    class ReaderPreferences {
        private val store: MMKV get() = MMKV.defaultMMKV()

        var textFont: Int
            get() = store.decodeInt("reader_text_font", 0)
            set(value) {
                store.encode("reader_text_font", value)
            }
    }

    val bookRepository: BookDataRepository = RepositoryProvider.getBookRepository()
    val chapterRepository: BookShelfDataRepository = RepositoryProvider.getChapterRepository()
    private val api: ApiService get() = RepositoryProvider.store.network.api
    val readerPreferences = ReaderPreferences()

    private val disposables = CompositeDisposable()

    val chapterCache = HashMap<String, CachedChapter>()
    val paragraphComments = HashMap<Int, Map<String, Int>>()
    val readChapterIds = LinkedHashSet<Int>()
    private val catalog = ArrayList<ChapterItem>()

    lateinit var mCurrentChapter: ReaderChapter
    var mReadingChapter: ReaderChapter? = null

    /** The id the built end page carries; no chapter has it. */
    val endChapterId = -1
    val lastChapterId: Int?
        get() = catalog.lastOrNull()?.chapterId

    /** The catalog fetched so far. */
    val chapterList: List<ChapterItem>
        get() = catalog

    /** The book's chapter count, 0 while the book is unknown. */
    val totalChapterCount: Int
        get() = book?.chapterCount ?: 0

    var trackSource = "other"
    var downloadDiscount = 0
    var chapterDiscount = 0
    var readAdEnabled = false
    private var bookEndInfo: BookEndInfo? = null
    private var book: Book? = null

    /** Behaviour subjects: the first chapter (or its failure) may come before the view subscribes. */
    val chapterReadySubject: BehaviorSubject<ChapterReadyEvent> = BehaviorSubject.create()
    val pageStateSubject: BehaviorSubject<Resource<Int>> = BehaviorSubject.create()
    val catalogSubject: BehaviorSubject<List<ChapterItem>> = BehaviorSubject.create()
    val bookSubject: BehaviorSubject<Book> = BehaviorSubject.create()
    val bookFreeInfoSubject: PublishSubject<BookFreeInfoModel> = PublishSubject.create()
    val bookInLibSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val libraryFullSubject: PublishSubject<Boolean> = PublishSubject.create()
    val addToBookshelfSubject: PublishSubject<Boolean> = PublishSubject.create()
    val bookmarkSubject: PublishSubject<Resource<List<Bookmark>>> = PublishSubject.create()
    val paragraphCommentsSubject: PublishSubject<Pair<Int, Map<String, Int>>> = PublishSubject.create()
    val subscribeIdsSubject: PublishSubject<List<Int>> = PublishSubject.create()
    val cachedIdsSubject: PublishSubject<List<Int>> = PublishSubject.create()
    val unlockingSubject: PublishSubject<Int> = PublishSubject.create()
    val chapterUnlockedSubject: PublishSubject<Int> = PublishSubject.create()
    val subscribeBookResultSubject: PublishSubject<Boolean> = PublishSubject.create()
    val shieldSubject: PublishSubject<Int> = PublishSubject.create()
    val reportChapterSubject: PublishSubject<Int> = PublishSubject.create()
    /** Kept for the screen: the log can come in before the reader has begun to listen. */
    val readLogSubject: BehaviorSubject<ReadLog> = BehaviorSubject.create()
    val refreshSubject: PublishSubject<Resource<Int>> = PublishSubject.create()
    /** A chapter whose unlock the balance does not cover: the reader opens the payment sheet. */
    val paymentSubject: PublishSubject<Int> = PublishSubject.create()

    /** The unlock panel's auto-unlock switch: paid chapters that follow are bought as they open. */
    var autoSubscribe = false

    init {
        loadBook()
        observeSubscribeIds()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun hasCurrentChapter(): Boolean = this::mCurrentChapter.isInitialized

    fun currentChapter(): ReaderChapter = mCurrentChapter

    fun book(): Book? = book

    fun bookTitle(): String = book?.name ?: ""

    fun bookCategory(): String = book?.className ?: ""

    fun bookEndInfo(): BookEndInfo? = bookEndInfo

    /** The book that follows this one, which turning past the end opens; null when none does. */
    fun nextBookLink(): NextBookLink? = bookEndInfo?.let { NextBookLink(it.recommendId) }

    class NextBookLink(val bookId: String)

    private fun loadBook() {
        disposables.add(
            // The catalog, and with it the first chapter, is asked for once the book is in (or has
            // failed), so the page view has the book's cover item when the first chapter opens.
            api.fetchBookInfo(bookId).map { it.toBook() }.subscribeOn(Schedulers.io())
                .doAfterTerminate { loadCatalog(false) }
                .subscribe({
                    book = it
                    bookSubject.onNext(it)
                }, { })
        )
        disposables.add(
            api.fetchBookFreeInfo(bookId).subscribeOn(Schedulers.io())
                .subscribe({ bookFreeInfoSubject.onNext(it) }, { })
        )
        disposables.add(
            api.fetchEndRelation(bookId).subscribeOn(Schedulers.io())
                .filter { it.recommendId.isNotEmpty() }
                .subscribe({ bookEndInfo = BookEndInfo(it.recommendId, it.name, it.intro, it.copyWriting) }, { })
        )
        disposables.add(
            chapterRepository.getBookCount(bookId).subscribeOn(Schedulers.io())
                .subscribe({ bookInLibSubject.onNext(it > 0) }, { })
        )
    }

    fun loadCatalog(forceRefresh: Boolean) {
        if (catalog.isNotEmpty() && !forceRefresh) {
            catalogSubject.onNext(ArrayList(catalog))
            return
        }
        disposables.add(
            api.fetchSimpleChapterCatalog(bookId, 0, null).subscribeOn(Schedulers.io())
                .subscribe({ model ->
                    catalog.clear()
                    model.chapters.mapTo(catalog) { ChapterItem(it.id, it.name, 0) }
                    catalogSubject.onNext(ArrayList(catalog))
                    if (!hasCurrentChapter()) openStart()
                }, { pageStateSubject.onNext(Resource(ResourceState.Error(0, it.message ?: ""), startChapterId)) })
        )
    }

    /**
     * Opens the first chapter once the catalog is in, so that it knows its neighbours: the chapter
     * asked for, else (id 0) the one last read on this device at its offset, else the first.
     */
    private fun openStart() {
        if (startChapterId > 0) {
            openChapter(-1L, startChapterId, false)
            return
        }
        val saved = RepositoryProvider.store.database.holder.database.chapterDao()
            .getLibraryBook(RepositoryProvider.getUserId(), bookId)
        if (saved != null && catalog.any { it.chapterId == saved.chapterId }) {
            openChapter(saved.chapterPosition.toLong(), saved.chapterId, false)
        } else {
            catalog.firstOrNull()?.let { openChapter(-1L, it.chapterId, false) }
        }
        requestReadLog(saved?.chapterId?.takeIf { id -> catalog.any { it.chapterId == id } } ?: catalog.firstOrNull()?.chapterId ?: 0)
    }

    /** The cloud reading log (readlog.get): a chapter further on than [openedId] is offered on readLogSubject. */
    private fun requestReadLog(openedId: Int) {
        disposables.add(
            api.fetchReadLog(bookId).subscribeOn(Schedulers.io())
                .filter { log -> catalog.indexOfFirst { it.chapterId == log.chapterId } > catalog.indexOfFirst { it.chapterId == openedId } }
                .subscribe({ readLogSubject.onNext(ReadLog(it.bookId, it.bookName, it.chapterId, it.chapterName, it.readTime)) }, { })
        )
    }

    /** Opens the chapter at the offset, as the cloud reading log's jump asks. */
    fun loadCurrentChapter(position: Int, chapterId: Int, autoBuy: Boolean) {
        openChapter(position.toLong(), chapterId, false)
    }

    /** The chapters the user has bought, and whether that is the whole book (the catalog shows them unlocked). */
    var subscribeIds: List<Int> = emptyList()
    var subscribeStatus = false

    fun observeSubscribeIds() {
        disposables.add(
            api.fetchOrderedChapters(bookId, null).subscribeOn(Schedulers.io())
                .subscribe({ model ->
                    subscribeIds = model.chapterIds
                    subscribeStatus = model.wholeBook
                    subscribeIdsSubject.onNext(if (model.wholeBook) catalog.map { it.chapterId } else model.chapterIds)
                }, { })
        )
    }

    /** A catalog neighbour as a chapter without content or links. */
    private fun neighbour(index: Int): ReaderChapter? {
        val item = catalog.getOrNull(index) ?: return null
        return ReaderChapter(item.chapterId, item.name, if (item.lockType == 0) 0 else 1, null, null, "", index + 1, index)
    }

    private fun toChapter(model: ChapterDetailNewModel, chapterId: Int): ReaderChapter {
        val index = catalog.indexOfFirst { it.chapterId == chapterId }
        val detail = model.detail
        return ReaderChapter(
            chapterId,
            detail.title,
            detail.isPaid,
            if (index > 0) neighbour(index - 1) else null,
            if (index >= 0) neighbour(index + 1) else null,
            detail.content,
            index + 1,
            index
        )
    }

    /**
     * Fetches the chapter (from chapterCache unless forceRefresh) and emits it on
     * chapterReadySubject; position is the offset to open at, -1 for the first page.
     */
    fun openChapter(position: Long, chapterId: Int, forceRefresh: Boolean) {
        requestChapter(chapterId, position.toInt(), 0, true, forceRefresh, 0)
    }

    fun refresh() {
        if (hasCurrentChapter()) {
            requestChapter(mCurrentChapter.id, -1, 0, true, true, 0)
        } else if (catalog.isEmpty()) {
            loadCatalog(false)
        } else {
            openStart()
        }
    }

    fun getPreviousChapter(chapterId: Int) {
        requestChapter(chapterId, -1, -1, true, false, 0)
    }

    fun getNextChapter(chapterId: Int) {
        requestChapter(chapterId, -1, 1, true, false, 0)
    }

    /** Loads the chapter before the catalog row index. */
    fun loadPrevChapter(index: Int) {
        val chapter = catalog.getOrNull(index - 1) ?: return
        getPreviousChapter(chapter.chapterId)
    }

    /**
     * Fetches the chapter ahead (direction 1) or behind into chapterCache without showing it; a
     * paid chapter is bought only with auto-unlock on.
     */
    fun preloadChapter(chapterId: Int, direction: Int) {
        if (chapterCache.containsKey(chapterId.toString())) return
        requestChapter(chapterId, -1, direction, false, false, 0)
    }

    fun unlockChapter(chapterId: Int) {
        unlockingSubject.onNext(chapterId)
        disposables.add(
            api.fetchChapterDetail(bookId, chapterId, 1, 0).subscribeOn(Schedulers.io())
                .subscribe({ model ->
                    if (model.purchaseStatus == 1) {
                        chapterUnlockedSubject.onNext(chapterId)
                    }
                    // 9008: the price is more than the user's coins and vouchers; nothing was bought.
                    if (model.code == 9008) paymentSubject.onNext(chapterId)
                    emitChapter(model, chapterId, -1, 0, true)
                }, { pageStateSubject.onNext(Resource(ResourceState.Error(0, it.message ?: ""), chapterId)) })
        )
    }

    private fun requestChapter(chapterId: Int, position: Int, direction: Int, browse: Boolean, forceRefresh: Boolean, autoSubscribe: Int) {
        val cached = chapterCache[chapterId.toString()]
        // With auto-unlock on, a chapter kept locked is asked for again, to be bought.
        if (cached != null && !forceRefresh && !(this.autoSubscribe && cached.event.page.locked)) {
            if (browse) {
                mCurrentChapter = cached.chapter
                mReadingChapter = cached.chapter
                chapterReadySubject.onNext(cached.event.copy(position = position, direction = direction, browse = true))
            }
            return
        }
        disposables.add(
            api.fetchChapterDetail(bookId, chapterId, if (this.autoSubscribe) 1 else autoSubscribe, 0).subscribeOn(Schedulers.io())
                .subscribe({ emitChapter(it, chapterId, position, direction, browse) },
                    { pageStateSubject.onNext(Resource(ResourceState.Error(0, it.message ?: ""), chapterId)) })
        )
    }

    private fun emitChapter(model: ChapterDetailNewModel, chapterId: Int, position: Int, direction: Int, browse: Boolean) {
        AndroidSchedulers.mainThread().scheduleDirect { emitChapterOnMain(model, chapterId, position, direction, browse) }
    }

    private fun emitChapterOnMain(model: ChapterDetailNewModel, chapterId: Int, position: Int, direction: Int, browse: Boolean) {
        val chapter = toChapter(model, chapterId)
        val locked = chapter.vip == 1 && model.purchaseStatus != 1
        val page = ChapterPage(chapterId, chapter.title, chapter.content, locked, model, readAdEnabled, chapter.next == null)
        val event = ChapterReadyEvent(chapterId, position, direction, browse, page, chapter)
        chapterCache[chapterId.toString()] = CachedChapter(chapter, event)
        if (browse) {
            mCurrentChapter = chapter
            mReadingChapter = chapter
            chapterReadySubject.onNext(event)
            // As a chapter's result in the reader's other form does, its paragraphs' comment counts follow it.
            requestParagraphComments(chapterId)
        }
    }

    /**
     * A complaint of [type] about the chapter shown; the repository puts it in the book's shield
     * cache when the server takes it (code 1). reportChapterSubject tells the reader it was sent.
     */
    fun reportChapter(type: Int) {
        val chapterId = mCurrentChapter.id
        disposables.add(
            RepositoryProvider.getBookReportRepository().reportChapter(bookId, chapterId, type).subscribeOn(Schedulers.io())
                .subscribe({ reportChapterSubject.onNext(chapterId) }, { })
        )
    }

    fun requestParagraphComments(chapterId: Int) {
        disposables.add(
            api.fetchCommentParagraph(bookId, chapterId).subscribeOn(Schedulers.io())
                .subscribe({
                    paragraphComments[chapterId] = it
                    paragraphCommentsSubject.onNext(Pair(chapterId, it))
                }, { })
        )
    }

    /**
     * Keeps a paragraph's comment count that the comment list reports (its onCountChanged) and
     * hands the chapter's counts to the page, as a fetch of them does.
     */
    fun saveParagraphComment(chapterId: Int, paragraphId: Int, count: Int) {
        val counts = (paragraphComments[chapterId] ?: emptyMap()) + (paragraphId.toString() to count)
        paragraphComments[chapterId] = counts
        paragraphCommentsSubject.onNext(Pair(chapterId, counts))
    }

    val bookInfo: Book? get() = book

    /** The reader's add-to-library confirm: the same add as the toolbar's button. */
    fun addToBookshelf() = addToLibrary()

    fun addToLibrary() {
        disposables.add(
            // The add reads the book's stored row, which the detail fetch keeps on the device.
            bookRepository.getBookDetail(bookId, true).ignoreElement()
                .andThen(chapterRepository.addToDefaultLibrary(bookId)).subscribeOn(Schedulers.io())
                .subscribe({ bookInLibSubject.onNext(true) }, { })
        )
    }

    fun downloadBook() {
        WorkEnqueuer.enqueueDownloadBook(bookId, false)
    }

    private val bookmarkDao get() = RepositoryProvider.store.database.holder.database.bookmarkDao()

    fun requestBookmarks() {
        bookmarkSubject.onNext(Resource(ResourceState.Loading, null))
        disposables.add(
            bookmarkDao.observeBookmarks(bookId, RepositoryProvider.getUserId()).firstOrError()
                .subscribeOn(Schedulers.io())
                .subscribe({ list ->
                    val marks = list.map {
                        Bookmark(it.bookId, it.chapterId, it.chapterPosition, it.chapterTitle ?: "", it.markDesc ?: "", it.createTime)
                    }
                    bookmarkSubject.onNext(Resource(ResourceState.Success, marks))
                }, { bookmarkSubject.onNext(Resource(ResourceState.Error(0, it.message ?: ""), null)) })
        )
    }

    fun openBookmark(bookmark: Bookmark) {
        openChapter(bookmark.position.toLong(), bookmark.chapterId, false)
    }

    fun deleteBookmark(bookmark: Bookmark) {
        disposables.add(
            io.reactivex.Completable.fromAction {
                bookmarkDao.deleteBookmarkPosition(bookmark.position, bookmark.chapterId, bookmark.bookId, RepositoryProvider.getUserId())
            }.andThen(bookRepository.deleteBookMark(bookmark.bookId, bookmark.chapterId).onErrorComplete())
                .subscribeOn(Schedulers.io()).subscribe({ requestBookmarks() }, { })
        )
    }

    /** Marks the current chapter at the character offset position. */
    fun addBookmark(position: Long) {
        if (!hasCurrentChapter()) return
        val chapter = mCurrentChapter
        val text = chapter.content.drop(position.toInt()).take(50)
        val mark = entity.Bookmark(
            bookId, chapter.id, position.toInt(), chapter.index, chapter.title, text,
            System.currentTimeMillis(), RepositoryProvider.getUserId()
        )
        disposables.add(
            io.reactivex.Completable.fromAction { bookmarkDao.insertBookmark(mark) }
                .subscribeOn(Schedulers.io()).subscribe({ requestBookmarks() }, { })
        )
    }

    class Factory(private val bookId: Int, private val chapterId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BookReaderViewModel(bookId, chapterId) as T
    }

    // Members the merged click classes call on the reader's view model.
    /** The reader menu's add-to-library action (its click tracks the library add). */
    fun markChaptersRead() = addToLibrary()

    fun reload() = refresh()

    /** Loads the book again from the start (the reader's reset after a retry or a payment). */
    fun reset() = refresh()

    /** The chapter open in the reader, or null before the first one is in. */
    val activeChapter: ReaderChapter? get() = if (hasCurrentChapter()) mCurrentChapter else null

    /** Opens a chapter of this book (a bookmark's) at its first page. */
    fun fetchChapter(bookId: Int, chapterId: Int, forceRefresh: Boolean) {
        if (bookId == this.bookId) openChapter(-1L, chapterId, forceRefresh)
    }
}
