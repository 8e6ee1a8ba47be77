/*
 * Loads a book, its chapter ids, its downloaded chapters and its download options, marks each
 * option selected when all its chapters are already downloaded, and publishes results through
 * subjects the screen observes. Construction runs prepare, which zips the book, the chapter ids
 * and the options. When the chapter list is out of step with the options, prepare fetches the list
 * again with refresh before marking. Observers for user info, purchases, book download info and
 * the download queue start only after the options are marked, and every subscription goes into
 * disposables, disposed in onCleared.
 */
package app.framework.common.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.elritix.common.transform.ExceptionTransform
import app.reader.model.Book
import app.reader.model.ChapterDownloadList
import app.reader.model.DownloadBookInfo
import domain.User

class DownloadViewModel(val bookId: Int, val downloadType: Int) : ViewModel() {
    /**
     * Set by prepare when the book loads and null until then, so addBookToDownload returns 0
     * before that.
     */
    var book: Book? = null
    var bookInfo: DownloadBookInfo? = null
    val disposables: CompositeDisposable = CompositeDisposable()
    val userRepository = RepositoryProvider.getUserRepository()
    val bookRepository = RepositoryProvider.getBookRepository()
    /**
     * PublishSubjects drop values sent before the screen subscribes, while userInfoSubject and
     * chapterIdsSubject are BehaviorSubjects and replay their latest value to a late subscriber.
     */
    val chapterErrorSubject = PublishSubject.create<Pair<Int, String>>()
    val balanceActionSubject = PublishSubject.create<Boolean>()
    val balanceActionTrigger = PublishSubject.create<Int>()
    val userInfoSubject = BehaviorSubject.create<User>()
    val downloadListSubject = PublishSubject.create<ChapterDownloadList>()
    val downloadListErrorSubject = PublishSubject.create<Pair<Int, String>>()
    val chapterIdsSubject = BehaviorSubject.create<List<Int>>()
    val bookInfoSubject = PublishSubject.create<DownloadBookInfo>()
    val downloadBookListSubject = PublishSubject.create<List<DownloadBookInfo>>()

    /**
     * Kept in the order getChapterList returns them, since isChaptersDownloaded picks its windows
     * by position in this list.
     */
    val chapterIds: MutableList<Int> = mutableListOf()
    val downloadedChapterIds: MutableList<Int> = mutableListOf()

    /**
     * Books from the download list whose status isn't 0; addBookToDownload reads it to pick its
     * result.
     */
    val downloadBooks: MutableList<DownloadBookInfo> = mutableListOf()

    /** The begin chapter of a bought range, once the purchase went through. */
    val unlockChapter: PublishSubject<Int> = PublishSubject.create()

    /** Emits true each time the book's downloads changed. */
    val downloadChanged: PublishSubject<Boolean> = PublishSubject.create()

    init {
        prepare()
    }

    /**
     * Each purchase trigger reloads the options, marks and publishes them, then fetches user info.
     * throttleFirst ignores triggers within 300 ms after an accepted one, and onErrorComplete
     * keeps a failed reload from ending the stream, so later purchases still refresh.
     */
    private fun observerBalanceAction() {
        val disposable = balanceActionTrigger
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapCompletable {
                val options = getDownloadList().doOnSuccess { items ->
                    items.data.forEach { item ->
                        item.selected = isChaptersDownloaded(item.chapterNum, item.chapterId)
                    }
                    downloadListSubject.onNext(items)
                }.ignoreElement().onErrorComplete()
                return@flatMapCompletable options.andThen(userRepository.getUserInfo().ignoreElement().onErrorComplete())
            }.subscribe()
        disposables.add(disposable)
    }

    private fun observerDownloadBookInfo() {
        // Keeps the latest info in bookInfo before passing it on, so the field matches what the
        // screen was last sent.
        val disposable = bookRepository.rxDownloadBookInfo(bookId).map { it as DownloadBookInfo }.doOnNext {
            bookInfo = it
            bookInfoSubject.onNext(it)
        }.subscribe()
        disposables.add(disposable)
    }

    private fun observerDownloadBookList() {
        val disposable = bookRepository.rxDownloadList().doOnNext { list ->
            downloadBooks.addAll(list.filter { it.status != 0 })
            downloadBookListSubject.onNext(list)
        }.subscribe()
        disposables.add(disposable)
    }

    private fun requestUserInfo() {
        val disposable = userRepository.rxUser().doOnNext { info ->
            userInfoSubject.onNext(info)
        }.subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Replaces chapterIds with the loaded ids and publishes them; with refresh set it also marks
     * and publishes downloadList and starts the observers.
     */
    fun getChapterIds(refresh: Boolean, downloadList: ChapterDownloadList?): Single<List<Int>> {
        return bookRepository.getChapterList(bookId, refresh).map { list ->
            list.map { it.chapterId }
        }.doOnSuccess { chapterIds ->
            if (this.chapterIds.isNotEmpty()) {
                this.chapterIds.clear()
            }
            this.chapterIds.addAll(chapterIds)
            chapterIdsSubject.onNext(chapterIds)

            if (refresh) {
                downloadList?.let { items ->
                    items.data.forEach { item ->
                        item.selected = isChaptersDownloaded(item.chapterNum, item.chapterId)
                    }
                    downloadListSubject.onNext(items)
                }
                requestUserInfo()
                observerBalanceAction()
                observerDownloadBookInfo()
                observerDownloadBookList()
            }
        }
    }

    /**
     * Checks the window of downloadNum ids ending at lastChapterId, or the first downloadNum ids
     * when that id isn't loaded. With chapterIds [10, 11, 12, 13] and (2, 12), index is 3 and the
     * window [11, 12] must all be in downloadedChapterIds; with (2, 99) the window is [10, 11].
     */
    fun isChaptersDownloaded(downloadNum: Int, lastChapterId: Int): Boolean {
        var downloadNum = downloadNum
        // A negative count stands for all chapters.
        if (downloadNum < 0) downloadNum = (chapterIds).size
        val index = if (chapterIds.contains(lastChapterId)) chapterIds.indexOfFirst { it == lastChapterId } + 1 else downloadNum
        return chapterIds.subList(index - downloadNum, index).all { it in downloadedChapterIds }
    }

    fun getDownloadList(): Single<ChapterDownloadList> {
        return bookRepository.getListChapterDownload(bookId, downloadType).doOnError {
            // The error still reaches the subscriber; this also sends its code and description to
            // the screen.
            downloadListErrorSubject.onNext(ExceptionTransform.resolveError(it).code to ExceptionTransform.resolveError(it).desc)
        }
    }

    /** Buys chapterNum chapters from chapterId on; the balance and the options are read again after. */
    fun subscribeChapters(chapterNum: Int, chapterId: Int) {
        // On success the range start goes to unlockChapter and the purchase trigger reloads
        // options and user info, though that trigger is only heard once observerBalanceAction has
        // started. Failures go to chapterErrorSubject as code and description.
        disposables.add(
            bookRepository.subscribeChapters(bookId, chapterNum, chapterId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({
                    unlockChapter.onNext(chapterId)
                    balanceActionTrigger.onNext(chapterId)
                }, {
                    val error = ExceptionTransform.resolveError(it)
                    chapterErrorSubject.onNext(error.code to error.desc)
                })
        )
    }

    /**
     * Records the download of chapterNum chapters ending at chapterId: 0 when this book's download
     * is already under way, 1 when it starts now, 2 when it waits behind another book's.
     */
    fun addBookToDownload(chapterNum: Int, chapterId: Int): Int {
        val book = book ?: return 0
        if (downloadBooks.any { it.bookId == bookId }) return 0
        disposables.add(
            io.reactivex.Completable.fromAction(AddDownloadTaskRunnable(this, book, chapterId, chapterNum))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe()
        )
        // The result comes from the list as it stands now, not from the task started above.
        return if (downloadBooks.isEmpty()) 1 else 2
    }

    fun prepare() {
        // Runs once all three loads succeed, reloading the downloaded chapter ids before the
        // options are marked against them.
        val prepare = { book: Book, ids: List<Int>, downList: ChapterDownloadList ->
            if (downloadedChapterIds.isNotEmpty()) {
                downloadedChapterIds.clear()
            }
            downloadedChapterIds.addAll(bookRepository.getDownloadChapters(bookId))
            // The flag tells whether the loaded chapter ids already reach the first option's last chapter.
            Pair(downList, downList.data.isNotEmpty() && downList.data[0].chapterId == ids.lastOrNull())
        }
        val disposable = Single.zip(
            bookRepository.getBook(bookId, false).doOnSuccess { book = it },
            getChapterIds(false, null),
            getDownloadList(),
            Function3(prepare)
        ).doOnSuccess { pair ->
            if (pair.first.data.isEmpty()) {
                // Empty options are published as they are, and no observers start.
                downloadListSubject.onNext(pair.first)
            } else if (!pair.second) {
                // The chapter list is loaded again with refresh, and that call's success does the
                // marking and starts the observers.
                disposables.add(getChapterIds(true, pair.first).subscribe())
            } else {
                pair.first.data.forEach { item ->
                    item.selected = isChaptersDownloaded(item.chapterNum, item.chapterId)
                }
                downloadListSubject.onNext(pair.first)
                requestUserInfo()
                observerBalanceAction()
                observerDownloadBookInfo()
                observerDownloadBookList()
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
        disposables.add(disposable)
    }

    /**
     * Lets ViewModelProvider build the model with bookId and downloadType; asking for any other
     * class throws.
     */
    class DownloadViewModelFactory(val bookId: Int, val downloadType: Int) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DownloadViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DownloadViewModel(bookId, downloadType) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    /** Drops the chapter ids loaded so far, before loadData loads them again. */
    fun reset() {
        // downloadBooks, book and bookInfo are left as they are.
        chapterIds.clear()
        downloadedChapterIds.clear()
    }

    /**
     * prepare loads the book, chapter ids, downloaded ids and options again from the start.
     */
    fun loadData() = prepare()
}
