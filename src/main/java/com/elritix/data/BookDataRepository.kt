package com.elritix.data

import com.google.android.play.core.assetpacks.CommonUtils
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.common.transform.CompletableErrorResolver
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.database.UserDataTransaction
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import app.reader.model.ReadPrompt as BookFreeInfo
import domain.BookSubscription
import domain.BrowseRecord
import entity.BookStatusEntity
import entity.BrowseRecordEntity
import entity.SubscribeEntity as SubscribedChapterEntity
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleSubscribeOn
import mapper.toDomain
import repository.BookRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Implementation of the [BookRepository] interface.
 *
 * This class provides book related datas.
 */
class BookDataRepository(val sources: CoreStore) : BookRepository {

    val cacheDuration: Long = 1800000L

    /**
     * Key under which `getCachedChapterIds` registers its `RxStore` flowable of downloaded chapter
     * ids.
     */
    val cachedChapterIdsKey: String = "cached_chapter_ids"

    override fun getChapterContent(
        bookId: Int,
        chapterId: Int,
        cacheOnly: Boolean,
        autoSubscribe: Boolean,
        skipCache: Boolean,
        prefetch: Boolean
    ): Single<*> {
        // The callable gets `autoSubscribe` before `cacheOnly`, and `prefetch` before `skipCache`.
        // That order differs from this method's parameter list, so match the callable's
        // constructor when changing either side.
        val callable = ChapterContentCallable(this, bookId, chapterId, autoSubscribe, cacheOnly, prefetch, skipCache)
        // `Single.create` runs the callable once per subscription, and `subscribeOn` moves that
        // work to the io scheduler. The resolver is composed last, so it also sees errors thrown
        // inside the callable.
        val single = Single.create(callable).subscribeOn(Schedulers.io())
        return single.compose(SingleErrorResolver())
    }

    override fun observeBook(bookId: Int): FlowableSubscribeOn<*> {
        val source = BookFlowableSource(this, bookId)
        // `FlowableDefer` builds a new `BookFlowableSource` for each subscriber, and each
        // subscription starts on the io scheduler. The `false` argument keeps requests from being
        // rerouted to that scheduler.
        return FlowableSubscribeOn(io.reactivex.internal.operators.flowable.FlowableDefer(source), Schedulers.io(), false)
    }

    override fun setAutoBuy(bookId: Int, autoBuy: Boolean) {
        // Runs on the calling thread; no scheduler is applied here.
        val local = sources.database
        val userId = sources.userId
        val dao = local.holder.database.bookStatusDao()
        // This is an upsert. An existing status row has only its `autoBuy` column updated, which
        // keeps its other fields. With no row, a new entity is inserted holding just the book, the
        // flag and the user.
        dao.find(userId, bookId)?.let {
            dao.updateAutoBuy(userId, bookId, autoBuy)
        } ?: dao.insert(BookStatusEntity(bookId = bookId, autoBuy = autoBuy, userId = userId))
    }

    override fun getBookHistorys(): FlowableMap<*, *> {
        val local = sources.database
        val userId = sources.userId
        val histories = local.holder.database.historyDao().observeRecentBooks(userId)
        // Each list the DAO emits is converted element by element, so every change to the history
        // table produces a fresh domain list.
        return FlowableMap(histories) { list -> list.map { it.toDomain() } }
    }

    override fun saveSubscribedChapter(bookId: Int, chapterId: Int) {
        val local = sources.database
        val userId = sources.userId
        // The `false` flag and the real chapter id mark a single bought chapter. The whole-book
        // case in `getSubscriptionChapterIds` writes chapter 0 with `true` instead.
        local.holder.database.subscriptionDao().insert(SubscribedChapterEntity(bookId, chapterId, userId, false))
    }

    override fun isNewBook2(bookId: Int): SingleMap<*, *> {
        val response = sources.network.api.fetchNewBookCheck(bookId)
        return SingleMap(response) { it.toDomain() }
    }

    /** The book's extension (new-book flag, votes, rewards) from the same endpoint as isNewBook2. */
    override fun getBookExtension(bookId: Int): Single<app.reader.model.NewBook> =
        SingleMap(sources.network.api.fetchNewBookCheck(bookId)) { it.toDomain() }

    override fun deleteDownloadBook(bookId: Int) {
        // An empty list is written under the same cache key first, so `getDownloadChapters`
        // returns an empty list for this book before its download row is removed.
        saveDownloadChapters(bookId, emptyList())
        val local = sources.database
        val userId = sources.userId
        local.holder.database.downloadDao().removeDownload(bookId, userId)
    }

    override fun batchSubscribeChapters(bookId: Int): Completable {
        val remote = sources.network
        val model = ChapterBatchModel(bookId, intArrayOf(1), true)
        // `CompletableFromSingle` drops the response value and keeps only success or failure.
        val completable = CompletableFromSingle(remote.api.batchChapters(model))
        val action = ChapterBatchAction(this, bookId)
        // `ChapterBatchAction` runs only when the request succeeds. It is attached before the
        // resolver, so an exception it throws is also passed through `CompletableErrorResolver`.
        val peek = completable.doOnComplete(action)
        return CompletableErrorResolver().resolve(peek)
    }

    override fun removeReadLog(bookId: Int) {
        val local = sources.database
        val userId = sources.userId
        local.holder.database.readLogDao().delete(bookId, userId)
    }

    override fun getBookDetail(bookId: Int, forceRefresh: Boolean): SingleSubscribeOn<app.reader.model.Book> {
        // The second argument is 1 here, while `getBook` passes 0 to the same callable. Otherwise
        // the two methods are the same.
        val callable = BookCallable(bookId, 1, this, forceRefresh)
        return SingleSubscribeOn(Single.create(callable), Schedulers.io())
    }

    override fun syncBook(bookId: Int): Completable {
        val action = BookSyncAction(this, bookId)
        // The action runs on the io thread only when the returned `Completable` is subscribed;
        // nothing happens until then.
        return Completable.fromAction(action).subscribeOn(Schedulers.io())
    }

    override fun getSubscriptionChapterIds(bookId: Int): Single<BookSubscription> {
        // When no positive user id is signed in, the network is skipped and a default
        // `BookSubscriptionModel` is returned already converted.
        if (sources.userId <= 0) {
            return Single.just(BookSubscriptionModel().toDomain())
        }
        val response: Single<BookSubscriptionModel> = sources.network.api.fetchOrderedChapters(bookId, true)
        // The resolver sits before the save step, so the database is written only for a successful
        // response.
        val handled = response.compose(SingleErrorResolver())
        val saved = SingleDoOnSuccess(handled) { model: BookSubscriptionModel ->
            if (model.wholeBook) {
                val local = sources.database
                val userId = sources.userId
                val dao = local.holder.database.subscriptionDao()
                dao.deleteByBook(bookId, userId)
                dao.insert(SubscribedChapterEntity(bookId, 0, userId, true))
            } else {
                // For a partial purchase, the list of chapter ids goes to `saveSubscribedChapters`
                // for this user and book.
                sources.database.saveSubscribedChapters(sources.userId, bookId, model.chapterIds)
            }
        }
        // No scheduler is set here, so the database writes above run on whichever thread delivers
        // the api response.
        return SingleMap(saved) { it.toDomain() }
    }

    override fun getBookAndExtension(bookId: Int): SingleMap<*, *> {
        val book = getBook(bookId, false)
        // The extension is read synchronously inside the map, on the io thread that `getBook`
        // subscribes on, and is paired with the loaded book.
        return SingleMap(book) { Pair(it, sources.database.bookExtension(bookId, sources.userId)) }
    }

    override fun getBookIds(bookIds: IntArray, updateCheck: Boolean): Single<List<Int>> {
        val response = sources.network.api.fetchBooksBatch(BookBatchModel(bookIds))
        // The books are saved to the shelf before their ids are extracted, and `updateCheck` is
        // passed on to `saveShelfBooks`.
        val saved = SingleDoOnSuccess(response) { list: List<BookModel> ->
            sources.database.saveShelfBooks(list.map { androidx.sqlite.db.framework.DataHelpers.toBookEntity(it) }, updateCheck)
        }
        // Ids keep the server's order: a response for books 3 and 7 emits [3, 7].
        val ids = SingleMap(saved) { list -> list.map { it.id } }
        // The resolver is applied last, so it covers network errors and failures in
        // `saveShelfBooks` alike.
        return ids.compose(SingleErrorResolver())
    }

    override fun postBookScore(bookId: Int, score: Int): SingleMap<*, *> {
        val response = sources.network.api.postScore(bookId, 0, score)
        return SingleMap(response) { it.toDomain() }
    }

    override fun getBookRewardRanking(bookId: Int): SingleMap<*, app.reader.model.FanRankList> {
        val response = sources.network.api.fetchRewardRanking(bookId, 20)
        return SingleMap(response) { it.toDomain() }
    }

    override fun getReadLog(bookId: Int): SingleMap<*, app.reader.model.ReadLog> {
        val response: Single<ReadLogModel> = sources.network.api.fetchReadLog(bookId)
        val handled = response.compose(SingleErrorResolver())
        return SingleMap(handled) { it.toDomain() }
    }

    override fun saveChapterProgress(bookId: Int, chapterId: Int, extras: Map<*, *>): Completable {
        val action = ChapterProgressAction(this, bookId, chapterId, extras)
        // Like `syncBook`, the work is deferred to subscription and runs on the io scheduler.
        return Completable.fromAction(action).subscribeOn(Schedulers.io())
    }

    override fun getBook(bookId: Int, forceRefresh: Boolean): SingleSubscribeOn<app.reader.model.Book> {
        val callable = BookCallable(bookId, 0, this, forceRefresh)
        return SingleSubscribeOn(Single.create(callable), Schedulers.io())
    }

    override fun recordReading(sectionId: Int?, sourceName: String, bookId: Int, chapterId: Int, position: Int) {
        val action = ReadRecordAction(this, bookId, chapterId, sourceName, position, sectionId)
        // Subscribes at once and returns nothing, so callers cannot observe completion or failure
        // of the recording.
        Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe()
    }

    override fun getBookRewardList(bookId: Int, type: Int): SingleMap<*, *> {
        val response = sources.network.api.fetchRewardHistory(bookId, 1, 15, type)
        return SingleMap(response) { it.toDomain() }
    }

    fun rxDownloadList(): FlowableMap<*, List<app.reader.model.DownloadBookInfo>> {
        val local = sources.database
        val userId = sources.userId
        val downloads = local.holder.database.downloadDao().observeDownloads(userId)
        return FlowableMap(downloads) { list -> list.map { it.toDomain() } }
    }

    fun saveCloudHistory(histories: ArrayList<String>): SingleMap<*, *> {
        histories.toString()
        val remote = sources.network
        val save = HistoryCloudSave(histories.toTypedArray())
        // The strings are sent as an array in `HistoryCloudSave`, in the list's order.
        val response = remote.api.saveReadLog(save)
        val logged = SingleDoOnSuccess(response) { histories.toString() }
        return SingleMap(logged) { it.toDomain() }
    }

    fun saveDownloadChapters(bookId: Int, chapters: List<Int>) {
        val cache = sources.cacheStore
        val userId = sources.userId
        // The Moshi instance comes from the cache store's provider. The same one is used to decode
        // in `getDownloadChapters`.
        val moshi = cache.moshiProvider.moshi()
        val ids = chapters.map { it.toInt() }
        // The ids are serialized as a JSON list of boxed `Integer`, matching the element type
        // `getDownloadChapters` decodes.
        val json = CommonUtils.toJsonList(moshi, Int::class.javaObjectType, ids)
        // The key contains user and book, so each user keeps separate lists. For user 12 and book
        // 345 the key is `download_chapters:12_345`.
        cache.putString("download_chapters:" + userId + "_" + bookId, json)
    }

    fun clearUserData() {
        val local = sources.database
        val userId = sources.userId
        // `runInTransaction` runs `UserDataTransaction` for this user inside one Room transaction.
        // Its writes therefore commit or roll back together.
        local.holder.database.runInTransaction(UserDataTransaction(local, userId))
    }

    fun updateReadProgress(bookId: Int, chapterId: Int, position: Int, progress: Int) {
        // Delegates to the database with the current user id inserted between the book and the
        // chapter.
        sources.database.updateReadProgress(bookId, sources.userId, chapterId, position, progress)
    }

    /**
     * Stores where the reader stopped (catalog index, chapter and character position) in the
     * book's library row, on the io scheduler.
     */
    fun saveReadingProgress(index: Int, title: String, bookId: Int, chapterId: Int, position: Int) {
        // The block runs on the io scheduler. The empty consumers passed to `subscribe` ignore
        // both completion and any error.
        io.reactivex.Completable.fromAction {
            val dao = sources.database.holder.database.chapterDao()
            val userId = sources.userId
            // With no library row yet, a new `BookExtensionEntity` is started for this book and
            // user. The copy below then fills in the reading fields.
            val row = dao.getLibraryBook(userId, bookId) ?: entity.BookExtensionEntity(bookId = bookId, uid = userId)
            // The copy keeps every column not named and stamps `readTime` with the current time.
            // `getDistinctReadRecords` relies on that stamp being greater than zero.
            dao.insert(
                row.copy(
                    chapterId = chapterId, chapterPosition = position, indexPosition = index,
                    chapterTitle = title, readTime = System.currentTimeMillis()
                )
            )
            // The reading history's record, which BookHistoryPushWorker sends to the cloud reading log.
            sources.database.holder.database.browseRecordDao().insert(BrowseRecordEntity(null, userId, bookId, chapterId, position))
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({ }, { })
    }

    fun deleteCloudHistory(histories: ArrayList<String>): SingleMap<*, *> {
        val remote = sources.network
        val delete = HistoryCloudDelete(histories.toTypedArray())
        // The strings are sent as an array in `HistoryCloudDelete` to the delete endpoint.
        val response = remote.api.deleteReadLog(delete)
        return SingleMap(response) { it.toDomain() }
    }

    override fun getLasePageBookInfo(bookId: Int): SingleMap<*, app.reader.model.LastPageBookInfo> {
        val info = sources.network.api.fetchLastPageBookInfo(bookId)
        val handled = info.compose(SingleErrorResolver())
        // A response whose `data` is null throws a `NullPointerException` here. That error reaches
        // the subscriber after the resolver, not through it.
        return SingleMap(handled) { it.data!!.toDomain() }
    }

    /** The book's catalog: every chapter's id and name, in the server's order. */
    fun getChapterCatalog(bookId: Int, forceRefresh: Boolean): Single<List<app.reader.model.ChapterItem>> =
        SingleMap(sources.network.api.fetchSimpleChapterCatalog(bookId, 0, null)) { model ->
            model.chapters.map { app.reader.model.ChapterItem(it.id, it.name, 0) }
        }

    fun getCachedChapterIds(bookId: Int): FlowableMap<*, *> {
        // The lambda reads the list again from the cache store each time `RxStore` calls it.
        return RxStore.createFlowable(cachedChapterIdsKey) { getDownloadChapters(bookId) }
    }

    override fun searchBookScore(bookId: Int): SingleMap<*, app.reader.model.Score> {
        val response = sources.network.api.fetchUserScore(bookId)
        return SingleMap(response) { it.toDomain() }
    }

    fun loadChapter(bookId: Int, chapterId: Int, autoSubscribe: Boolean, forceRemote: Boolean): Single<*> {
        // Same as `loadChapterContent` with `preload` fixed to `false`.
        return loadChapterContent(bookId, chapterId, autoSubscribe, false, forceRemote)
    }

    fun loadChapterContent(
        bookId: Int,
        chapterId: Int,
        autoSubscribe: Boolean,
        preload: Boolean,
        forceRemote: Boolean
    ): Single<*> {
        // The callable takes `forceRemote` before `preload`, the reverse of this method's
        // parameters.
        val callable = ChapterCallable(this, bookId, chapterId, autoSubscribe, forceRemote, preload)
        val single = Single.create(callable).subscribeOn(Schedulers.io())
        return single.compose(SingleErrorResolver())
    }

    override fun getDedicatedCouponPrize(bookId: Int, couponId: Int): SingleMap<*, app.reader.model.MessageResult> {
        val response: Single<MessageModel> = sources.network.api.fetchGetEventPremiumPrize(bookId, couponId)
        val handled = response.compose(SingleErrorResolver())
        return SingleMap(handled) { it.toDomain() }
    }

    fun getDownloadChapters(bookId: Int): List<Int> {
        val cache = sources.cacheStore
        val userId = sources.userId
        // An absent key yields the empty default.
        val json = cache.getString("download_chapters:" + userId + "_" + bookId, "")
        // A blank value means no list was saved yet, so no decoding is attempted.
        return if (json.isBlank()) {
            emptyList()
        } else {
            // A `null` result from decoding also becomes an empty list. For the stored text
            // `[5,6]` the result is [5, 6].
            CommonUtils.fromJsonList(cache.moshiProvider.moshi(), Int::class.javaObjectType, json)?.map { it.toInt() } ?: emptyList()
        }
    }

    override fun getBookFreeInfo(bookId: Int): Single<BookFreeInfo> {
        val response = sources.network.api.fetchBookFreeInfo(bookId)
        val mapped = SingleMap(response) { it.toDomain() }
        return mapped.compose(SingleErrorResolver())
    }

    fun getHistoryBook(bookId: Int): FlowableMap<*, *> {
        val local = sources.database
        val userId = sources.userId
        val history = local.holder.database.historyDao().observeBook(userId, bookId)
        return FlowableMap(history) { it.toDomain() }
    }

    override fun getReportInfo(bookId: Int): SingleMap<*, List<app.reader.model.TortBookInfo>> {
        val response = sources.network.api.fetchTortBookInfo(bookId)
        return SingleMap(response) { it.toDomain() }
    }

    fun getBrowseRecords(): ArrayList<BrowseRecord> {
        val local = sources.database
        val userId = sources.userId
        // The order `getAll` returns decides which record counts as first for a book.
        val records = local.holder.database.browseRecordDao().getAll(userId)
        // Only the first record of each book is kept.
        return records.distinctBy { it.bookId }.mapTo(ArrayList()) {
            // A record without an id is given 0. For records of books 4, 4 and 9, two entries are
            // returned.
            BrowseRecord(it.id ?: 0L, it.bookId, it.chapterId, it.chapterPosition)
        }
    }

    fun getListChapterDownload(bookId: Int, type: Int?): SingleMap<*, app.reader.model.ChapterDownloadList> {
        val response = sources.network.api.fetchDownloadBatchList(bookId, type)
        return SingleMap(response) { it.toDomain() }
    }

    fun getReserveChapter(bookId: Int): SingleMap<*, app.reader.model.PaginatedResult<app.reader.model.ReserveChapter>> {
        val response: Single<PaginationModel<ReserveChapterModel>> = sources.network.api.fetchUserFreeChapters(bookId)
        val handled = response.compose(SingleErrorResolver())
        return SingleMap(handled) { it.toDomain() }
    }

    fun getSimilarHotUnreadBook(bookId: Int, limit: Int): SingleMap<*, app.reader.model.RecentCollect> {
        val remote = sources.network
        sources.cacheStore.getUserLanguage()
        val response: Single<RecentCollectModel> = remote.api.fetchSimilarHotUnread(bookId, limit)
        val handled = response.compose(SingleErrorResolver())
        // The resolver runs before mapping; mapping errors reach the subscriber unchanged.
        return SingleMap(handled) { it.toDomain() }
    }

    override fun loadBookInfo(bookId: Int): SingleSubscribeOn<*> {
        val callable = BookInfoCallable(this, bookId)
        // The callable runs on the io scheduler for each subscription.
        return SingleSubscribeOn(Single.create(callable), Schedulers.io())
    }

    override fun reportReadingTime(bookId: Int, duration: Int, force: Boolean): SingleMap<*, *> {
        val callable = ReadingTimeCallable(bookId, duration, this, force)
        // `ReadingTimeCallable` receives the book id and duration before this repository, and the
        // `force` flag last.
        val single = Single.create(callable).subscribeOn(Schedulers.io())
        val handled = single.compose(SingleErrorResolver())
        // The local reading time is reset only after a successful report, because the resolver
        // sits before this step.
        val saved = SingleDoOnSuccess(handled) {
            sources.database.resetReadingTime(bookId, duration, sources.userId)
        }
        return SingleMap(saved) { it.toDomain() }
    }

    /** Reports today's reading of the signed-in user, as the reading report worker does, and gives the report. */
    fun saveReadingReport(): Single<app.reader.model.ReadingReport> =
        reportReadingTime(sources.userId, (app.util.DateHelpers.startOfDay(System.currentTimeMillis()) / 1000L).toInt(), false)
            .map { it as app.reader.model.ReadingReport }

    /** The book's catalog (simple_chapters); refresh asks for it again, there is no local copy. */
    fun getChapterList(bookId: Int, refresh: Boolean): Single<List<app.reader.model.ChapterItem>> =
        sources.network.api.fetchSimpleChapterCatalog(bookId, 0, null)
            .compose(SingleErrorResolver())
            .map { model -> model.chapters.map { app.reader.model.ChapterItem(it.id, it.name, 0) } }

    /** Buys chapterNum chapters from beginChapterId on (chapter.batch3). */
    fun subscribeChapters(bookId: Int, chapterNum: Int, beginChapterId: Int): Completable =
        CompletableErrorResolver().resolve(
            CompletableFromSingle(sources.network.api.batchChapterRange(bookId, chapterNum, null, beginChapterId))
        )

    /** Writes this user's download row of the book: its state and the chapters to download. */
    fun addDownloadTask(
        bookId: Int,
        time: Long,
        bookName: String,
        subclassName: String,
        cover: app.reader.model.CoverInfo?,
        downloadState: Int,
        downloadedChapterNum: Int,
        chapterId: Int,
        downloadingChapterNum: Int
    ) {
        // A null `cover` stores no cover info; otherwise only its url is kept.
        sources.database.holder.database.downloadDao().insertDownload(
            entity.Download(
                sources.userId, bookId, bookName, subclassName, cover?.let { entity.VertInfo(it.url) },
                downloadState, downloadedChapterNum, chapterId, time, downloadingChapterNum
            )
        )
    }

    override fun getChapterStatus(bookId: Int, chapterId: Int): Single<Map<String, Int>> {
        val callable = ChapterStatusCallable(this, bookId, chapterId)
        // The resolver is composed after `subscribeOn`, so it handles errors raised inside the
        // callable on the io thread.
        val single = Single.create(callable).subscribeOn(Schedulers.io())
        return single.compose(SingleErrorResolver())
    }

    fun rxDownloadBookInfo(bookId: Int): FlowableMap<*, app.reader.model.DownloadBookInfo> {
        val local = sources.database
        val userId = sources.userId
        // Emits the download row of this book for the current user each time the table changes.
        val download = local.holder.database.downloadDao().observeDownload(bookId, userId)
        return FlowableMap(download) { it.toDomain() }
    }

    override fun getDedicatedCouponInfo(bookId: Int): SingleMap<*, app.reader.model.DedicatedCouponInfo> {
        val info = sources.network.api.fetchBookLastPageGetPremiumActivity(bookId)
        return SingleMap(info) { it.toDomain() }
    }

    override fun deleteBookMark(bookId: Int, chapterId: Int): Completable {
        val response = sources.network.api.deleteBookMark(bookId, chapterId)
        val completable = CompletableFromSingle(response)
        // The resolver wraps the delete call before the refresh action is attached.
        val next: CompletableResumeNext = CompletableErrorResolver().resolve(completable)
        val action = BookMarkRefreshAction(this)
        // `BookMarkRefreshAction` runs after the resolved `Completable` completes. This is the
        // reverse order from `batchSubscribeChapters`, so an exception from the action is not
        // routed through the resolver.
        return next.doOnComplete(action)
    }

    override fun clearBrowseRecords() {
        val local = sources.database
        val userId = sources.userId
        // Removes the current user's browse records only, on the calling thread.
        local.holder.database.browseRecordDao().deleteAll(userId)
    }

    override fun pullCloudHistory(page: Int, cursor: String, type: String): SingleMap<*, app.reader.model.PaginatedResult<app.reader.model.HistoryItem>> {
        // The api takes the cursor first and the page second, the reverse of this method's
        // parameters.
        val response: Single<PaginationModel<ReadLogItemModel>> = sources.network.api.pullReadLog(cursor, page, type)
        val handled = response.compose(SingleErrorResolver())
        return SingleMap(handled) {
            // The page is saved to the database inside the map, before it is converted. A save
            // failure surfaces as an error after the resolver.
            sources.database.saveHistories(it, sources.userId)
            it.toDomain()
        }
    }

    /** The book's coin reward tiers. */
    fun getRewardList(bookId: Int): Single<List<app.reader.model.RewardItem>> =
        sources.network.api.fetchRewardList(bookId).map(RewardListMapper).subscribeOn(Schedulers.io())

    /** Gives the book the prize [prizeId]; completes once the backend has taken it. */
    fun reward(bookId: Int, prizeId: Int): Completable =
        CompletableErrorResolver().resolve(CompletableFromSingle(sources.network.api.rewardBook(bookId, prizeId)))

    override fun rewardTopThree(bookId: Int): SingleMap<*, app.reader.model.RewardTopThree> {
        val response = sources.network.api.fetchRewardTopThree(bookId)
        // Returned without the error resolver, unlike `getReadLog`.
        return SingleMap(response) { it.toDomain() }
    }

    override fun addBrowseRecord(bookId: Int) {
        val local = sources.database
        val userId = sources.userId
        // Chapter and position are stored as -1. `saveReadingProgress`, by contrast, records the
        // chapter and position actually reached.
        local.holder.database.browseRecordDao().insert(BrowseRecordEntity(null, userId, bookId, -1, -1))
        // After the record is added, the book's status row for this user is touched.
        local.holder.database.bookStatusDao().touch(userId, bookId)
    }

    override fun clearChapterCache(bookId: Int) {
        // The local `val` only shadows the property; both lines read the same `CoreStore`.
        val sources = sources
        // Both the chapter cache and the content cache of this book are emptied.
        sources.cacheStore.moshiProvider.chapterCache(bookId).clearAll()
        sources.cacheStore.moshiProvider.contentCache(bookId).clearAll()
    }

    /** Reports the reading time of [date] (start of the day, in seconds) not reported yet. */
    fun reportReading(userId: Int, date: Int, force: Boolean): SingleMap<*, *> = reportReadingTime(userId, date, force)

    /** The book's catalog (simple_chapters), as getChapterList gives it. */
    fun getBookComments(bookId: Int, forceRefresh: Boolean): Single<List<app.reader.model.ChapterItem>> =
        getChapterList(bookId, forceRefresh)

    /** The chapters of the book offered for download, from [beginChapterId] on (0 for the start). */
    fun getChapterList(bookId: Int, type: Int, beginChapterId: Int): SingleMap<*, app.reader.model.ChapterDownloadList> =
        getListChapterDownload(bookId, beginChapterId.takeIf { it > 0 })

    /** The user's read records, one per book, with the chapter and the position reached. */
    fun getDistinctReadRecords(): List<ReadRecord> {
        val records = ArrayList<ReadRecord>()
        // A raw query on the readable database, bypassing the DAOs. Rows are returned with the
        // most recently read first.
        sources.database.holder.database.openHelper.readableDatabase.query(
            "select bookId, chapterId, chapterPosition from library where uid=? and readTime > 0 order by readTime desc",
            arrayOf<Any>(sources.userId)
        ).use { while (it.moveToNext()) records.add(ReadRecord(it.getInt(0), it.getInt(1), it.getInt(2))) }
        // Only library rows with a positive `readTime` appear. `saveReadingProgress` sets that
        // value.
        return records
    }

    /** Saves the read records ("book_chapter_offset") to the cloud history. */
    fun saveBookHistory(records: List<String>): Single<app.reader.model.MessageResult> =
        SingleMap(sources.network.api.saveReadLog(HistoryCloudSave(records.toTypedArray()))) { it.toDomain() }

    /** Removes the books from the cloud history. */
    fun deleteBooksInCloudBookShelf(bookIds: List<String>): Single<app.reader.model.MessageResult> =
        SingleMap(sources.network.api.deleteReadLog(HistoryCloudDelete(bookIds.toTypedArray()))) { it.toDomain() }

    /** Clears where the user stands in the book. */
    fun resetBookProgress(bookId: Int) {
        // Runs on the calling thread for the current user.
        sources.database.holder.database.chapterDao().resetChapter(sources.userId, bookId)
    }

    /** Removes the user's bookmarks of the book. */
    fun removeBookMark(bookId: Int) {
        // Raw SQL on the writable database, run on the calling thread. Only this user's bookmarks
        // of the book are deleted.
        sources.database.holder.database.openHelper.writableDatabase
            .execSQL("delete from bookmark where bookId=? and userId=?", arrayOf<Any>(bookId, sources.userId))
    }
}
