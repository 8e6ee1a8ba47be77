/*
 * Holds the state behind the download management screen. On creation it subscribes to the
 * repository's download list and reorders each emission. It purges finished records that have no
 * downloaded chapters; otherwise it publishes the list through downloadListSubject. It also loads
 * the recommendation feed into recommendSubject. Every subscription goes into one
 * CompositeDisposable, which onCleared clears.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import util.CollectionUtils
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.reader.model.DownloadBookInfo
import app.reader.model.Recommend

class DownloadManageViewModel(val bookId: Int) : ViewModel() {
    val disposables = CompositeDisposable()
    val repository = RepositoryProvider.getBookRepository()

    /**
     * These BehaviorSubjects replay the latest list and recommendation to a subscriber that
     * arrives later.
     */
    val downloadListSubject = BehaviorSubject.create<List<DownloadBookInfo>>()
    val recommendSubject = BehaviorSubject.create<Recommend>()

    val refreshSubject = PublishSubject.create<Boolean>()
    /**
     * This is cleared after the first published list when bookId is not 0, so at most one scroll
     * position is ever emitted.
     */
    var pendingScroll = true
    val scrollPositionSubject = PublishSubject.create<Int>()

    init {
        val feedRepository = RepositoryProvider.getFeedRepository()
        observeDownloadList()
        disposables.add(feedRepository.getRecommendWithCache("download_chapter_list", null, null)
            .doOnNext { recommendSubject.onNext(it) }
            .subscribe())
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun removeDownloads(bookIds: Set<Int>) {
        disposables.add(
            Completable.fromAction(RemoveDownloadsRunnable(bookIds, this))
                .subscribeOn(Schedulers.io())
                .doOnTerminate { refreshSubject.onNext(true) }
                .subscribe()
        )
    }

    /** Drops the stored chapters of the book. */
    fun deleteBookChapters(bookId: Int) {
        disposables.add(Completable.fromAction { repository.clearChapterCache(bookId) }.subscribeOn(Schedulers.io()).subscribe())
    }

    fun observeDownloadList() {
        disposables.add(
            repository
                .rxDownloadList()
                .map { bookInfoList ->
                    if (bookInfoList.isEmpty()) {
                        // 无下载列表 直接返回
                        return@map bookInfoList
                    }
                    // Rows before the first status 0 keep their order, and the rest of the list is
                    // reversed. For example, rows A to E with statuses 2, 1, 0, 0, 1 become A, B,
                    // E, D, C.
                    val index = CollectionUtils.indexOfFirst(bookInfoList.toMutableList()) { item -> item.status == 0 }
                    if (index < 0) {
                        // 无已下载小说 直接返回
                        return@map bookInfoList
                    }
                    val result = ArrayList<DownloadBookInfo>()
                    result.addAll(bookInfoList.subList(0, index))
                    result.addAll(bookInfoList.subList(index, bookInfoList.size).asReversed())
                    result
                }
                .doOnNext { bookInfoList ->
                    val deprecatedList = ArrayList<DownloadBookInfo>()
                    bookInfoList.forEach { bookInfo ->
                        if (bookInfo.status == 0 && bookInfo.downloadedCount == 0) {
                            deprecatedList.add(bookInfo)
                        }
                    }
                    // When any such record exists, the list is not published on this emission.
                    // removeDownloads deletes those records and then signals refreshSubject.
                    if (deprecatedList.isNotEmpty()) {
                        // 已完成但已下载章节数为0的记录 移除数据库对应数据
                        removeDownloads(deprecatedList.map { it.bookId }.toSet())
                    } else {
                        if (pendingScroll && bookId != 0) {
                            val scrollIndex = CollectionUtils.indexOfFirst(bookInfoList) { it.bookId == bookId }
                            // Index 0 emits nothing, and a book missing from the list gives a
                            // negative index. In both cases pendingScroll is still cleared below.
                            if (scrollIndex > 0) {
                                scrollPositionSubject.onNext(scrollIndex)
                            }
                            pendingScroll = false
                        }
                        downloadListSubject.onNext(bookInfoList)
                    }
                }
                .subscribe()
        )
    }

    class Factory(val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DownloadManageViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DownloadManageViewModel(bookId) as T
            }
            // Any other ViewModel class is rejected with this exception.
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
