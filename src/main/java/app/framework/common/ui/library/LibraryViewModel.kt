/*
 * Holds the library screen's state and exposes it as RxJava subjects that the screen observes.
 * Construction starts the graded-book request, the shelf stream, the delayed menu-click relay and
 * the downloaded-id stream. The shelf stream splits repository rows into folders (book id 0) and
 * loose books, then filters and sorts them. It also puts graded books that are not yet shelved in
 * front of them. The graded-book request and the shelf stream share gradeBooks, shelfBooks and the
 * folder maps under a lock on bookShelfGroups, and every subscription goes into disposables, which
 * onCleared disposes.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.SystemSettingsDataSource

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

import app.reader.model.BookShelf
import app.reader.model.ExtendBookShelf
import app.reader.model.RecentCollect
import app.reader.model.Recommend

import java.util.concurrent.TimeUnit

import app.util.DateHelpers
import group.deny.app.data.worker.WorkEnqueuer
import com.elritix.data.clearUpdateMarks
import com.elritix.data.getShelfGradeBookList
import com.elritix.data.getShelfRecentCollect

class LibraryViewModel(
    val bookRepository: BookDataRepository,
    private val accountRepository: RecommendRepository,
    val settingsRepository: SystemSettingsDataSource,
    benefit: BenefitsDataRepository
) : ViewModel() {
    /**
     * Collects every subscription this model starts, so onCleared can end them all together.
     */
    val disposables = CompositeDisposable()
    /**
     * Latest shelf list for the screen, with merged graded books first and then folder rows and
     * loose books; as a BehaviorSubject it replays the last list to a new observer.
     */
    val bookshelfSubject = BehaviorSubject.create<List<ExtendBookShelf>>()

    val selectedTagsSubject = BehaviorSubject.create<Set<String>>()

    val refreshSubject = PublishSubject.create<Boolean>()

    val selectAllSubject = PublishSubject.create<Boolean>()

    //推荐dialog
    val recommendDialogSubject = BehaviorSubject.create<Recommend>()
    val libraryRepository = RepositoryProvider.getChapterRepository()
    var recommendDialogBooks: Recommend? = null


    ///最近收藏
    val recentCollectSubject = BehaviorSubject.create<RecentCollect>()


    /**
     * Folder names and each folder's books, rebuilt by loadBookshelf and loadFolders while holding
     * the lock on bookShelfGroups.
     */
    val bookShelfKeys = HashSet<String>()
    val bookShelfGroups = HashMap<String, List<ExtendBookShelf>>()

    val menuActionSubject = PublishSubject.create<Boolean>()

    val clickMenuItemSubject = PublishSubject.create<Boolean>()

    //bookId大于0的书籍是否超过100本
    val bookShelfOverLimitSubject = PublishSubject.create<Boolean>()

    //下载的书籍ids
    val downloadedBookIdsSubject = BehaviorSubject.create<List<Int>>()
    //为1时只保留符合createTime条件的书籍
    var bookshelfFilter = 0
    //11按readTime倒序，12按createTime倒序，其他保持原顺序
    var sortOrder = 10
    /**
     * Shelf rows from the latest load, before graded books are merged; requestBookGradeBook checks
     * graded books against it.
     */
    val shelfBooks = ArrayList<ExtendBookShelf>()

    /**
     * Graded books that are not on the shelf, built by requestBookGradeBook and read by
     * loadBookshelf under the same lock.
     */
    val gradeBooks = ArrayList<ExtendBookShelf>()
    val gradeBooksSubject = PublishSubject.create<List<ExtendBookShelf>>()

    //为true时分级书籍不合并到书架列表
    var gradeBooksApplied = false
    val unlikeStateSubject = BehaviorSubject.create<Boolean>()
    //书架是否处于编辑模式
    var isSelectMode = false

    /** Emits true when the shelf leaves its edit (sort) mode. */
    val exitEditModeSubject = PublishSubject.create<Boolean>()

    /**
     * Fetches the first-install recommendation, keeps it for the dialog, puts its books on the
     * shelf and then emits it through recommendDialogSubject.
     */
    fun requestRecommendDialogBooks() {
        // If the filter drops the result, the chain completes without storing or emitting
        // anything; otherwise the emitter sends the kept Recommend, not the ids from getBookIds.
        accountRepository.getRecommend(null, null)
            .subscribeOn(Schedulers.io())
            .filter(RecommendDialogFilter)
            .doOnSuccess(RecommendDialogSetter(this))
            .map { it.data.map { book -> book.id } }
            .flatMapSingle(RecommendDialogFetch(this))
            .subscribe(RecommendDialogEmitter(this))
            .addTo(disposables)
    }
    fun loadRecentCollect() {
        // Pushes the shelf's recent-collect record into recentCollectSubject, with the request run
        // on the io scheduler.
        libraryRepository.getShelfRecentCollect()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                recentCollectSubject.onNext(it)
            }.subscribe().addTo(disposables)
    }

    /**
     * Folder names, emitted by both loadBookshelf and loadFolders.
     */
    val folderNames = BehaviorSubject.create<List<String>>()
    val deleteResult = PublishSubject.create<Boolean>()
    /** A folder's rename is done (the rename's completion emits it under selectAllSubject). */
    val renameResult: PublishSubject<Boolean> get() = selectAllSubject
    val removeUpdateMark = PublishSubject.create<Boolean>()

    /**
     * The graded-book request and the shelf stream run independently and either may finish first,
     * which is why both remove graded books whose tId is already on the shelf.
     */
    init {
        requestBookGradeBook()
        loadBookshelf()
        observeClickMenuItemAction()
        // Keeps only the ids of books with some downloaded content; for example, counts 0 and 3
        // for books 7 and 9 emit [9].
        bookRepository.rxDownloadList()
            .map { it -> it.filter { it.downloadedCount > 0 }.map { it.bookId } }
            .subscribe {
                downloadedBookIdsSubject.onNext(it)
            }.addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun markBooks(
        bookIds: Set<Int>,
        isSelectAll: Boolean
    ) {
        // menuActionSubject gets true once the update ends, whether it succeeds or fails, because
        // doOnEvent runs on both outcomes.
        Completable.fromAction(BookIdsUpdateTask(this, bookIds, isSelectAll))
            .subscribeOn(Schedulers.io())
            .doOnEvent { menuActionSubject.onNext(true) }
            .subscribe()
            .addTo(disposables)

    }

    /** Tells the backend the user dislikes the graded book [bookId]; unlikeStateSubject then reloads the shelf. */
    fun markUnlike(bookId: Int) {
        // Only completion or failure matters here; ignoreElement drops the returned value.
        libraryRepository.markUnlikeRecommendBook(bookId).ignoreElement()
            .subscribeOn(Schedulers.io())
            .subscribe(LibraryViewModelTask(this, 0)) { }
            .addTo(disposables)
    }

    /** Clears the shelf's update marks on the io scheduler; removeUpdateMark then tells the screen. */
    fun clearUpdateMark() {
        // removeUpdateMark emits only if the clear completes without error.
        Completable.fromAction { libraryRepository.clearUpdateMarks() }
            .subscribeOn(Schedulers.io())
            .subscribe { removeUpdateMark.onNext(true) }
            .addTo(disposables)
    }

    fun observeClickMenuItemAction() {
        // Each click is re-emitted on menuActionSubject 300 ms later, on the computation scheduler
        // that delay uses by default.
        clickMenuItemSubject
            .delay(300, TimeUnit.MILLISECONDS)
            .doOnNext { menuActionSubject.onNext(it) }
            .subscribe().addTo(disposables)
    }

    fun requestBookGradeBook() {
        // Graded books are fetched only for a logged-in user; otherwise gradeBooks keeps its
        // contents and nothing is emitted.
        if (!RepositoryProvider.isLoggedIn()) {
            return
        }
        libraryRepository.getShelfGradeBookList()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { gradeBookList -> synchronized(bookShelfGroups) {
                gradeBooks.clear()
                // Each graded book becomes a shelf entry with zero or empty fields apart from its
                // id, cover, name, intro and label, and it gets its grade copied on.
                gradeBookList.map { gradeBook ->
                    gradeBooks.add(
                        ExtendBookShelf(
                            BookShelf(
                                gradeBook.bookId, 0, 0L, 0, 0, "", 0, gradeBook.cover, gradeBook.name,
                                gradeBook.intro, gradeBook.id.toString(), -1, "", 0, gradeBook.label, "",
                                0.0F, 0.0F, 0, 0L, false, ""
                            ),
                            0, 0, 0, "", 0L, false, false, 0L
                        ).apply { grade = gradeBook.grade }
                    )
                }
                //去掉书架中已存在的分级书籍
                if (shelfBooks.isNotEmpty()) {
                    // Example: graded tIds a and b against shelf tIds b and c leave only a.
                    gradeBooks.filter { gradeBook -> shelfBooks.any { it.bookShelf.tId == gradeBook.bookShelf.tId } }
                        .run(gradeBooks::removeAll)
                }
                // Nothing is emitted when every graded book is already shelved.
                if (gradeBooks.isNotEmpty()) {
                    gradeBooksSubject.onNext(gradeBooks.toList())
                }
            } }
            .subscribe()
            .addTo(disposables)
    }
    fun loadBookshelf() {
        val disposable = libraryRepository.getBookShelfAll()
            .map { synchronized(bookShelfGroups) {
                // Cleared on each emission, so folders and books that have gone from the
                // repository do not stay behind.
                bookShelfGroups.clear()
                shelfBooks.clear()
                bookShelfKeys.clear()
                // Each folder's row (book id 0) holds its books: the folders and their books by name.
                it.filter { it.bookShelf.bookId == 0 }.forEach { folder -> bookShelfGroups[folder.bookShelf.folderName] = folder.list }
                bookShelfKeys.addAll(bookShelfGroups.keys)
                folderNames.onNext(bookShelfKeys.toList())

                // 101 top-level rows with a positive book id emit true, while 100 emit false.
                bookShelfOverLimitSubject.onNext(it.filter { it.bookShelf.bookId > 0 }.size > 100)
                (it.filter { it.bookShelf.bookId == 0 || it.bookShelf.bookId > 0 && it.bookShelf.folderName.isEmpty() }
                    .run {
                        // Only folder rows and books outside any folder remain; with
                        // bookshelfFilter 1, createTime is taken as seconds and scaled by 1000 for
                        // the today check.
                        val result =
                            if (bookshelfFilter == 1) {
                                filter { DateHelpers.isToday(it.bookShelf.createTime.toLong() * 1000) }
                            } else {
                                this
                            }
                        // sortedByDescending is stable, so ties keep repository order; any other
                        // sortOrder, such as the default 10, keeps that order too.
                        when (sortOrder) {
                            11 -> result.sortedByDescending { it.readTime }
                            12 -> result.sortedByDescending { it.bookShelf.createTime }
                            else -> result
                        }
                    }).run {
                        shelfBooks.addAll(this)
                        // gradeBooks itself loses the entries already shelved, then the rest go
                        // first: graded tIds a and b over shelf tIds b and c give a, b, c, where b
                        // is the shelf's own entry.
                        if (gradeBooks.isNotEmpty() && !gradeBooksApplied) {
                            val temp = ArrayList<ExtendBookShelf>()
                            gradeBooks.filter { gradeBook -> this.any { it.bookShelf.tId == gradeBook.bookShelf.tId } }
                                .run(gradeBooks::removeAll)
                            temp.addAll(gradeBooks)
                            temp.addAll(this)
                            temp
                        } else
                            this
                    }
            } }
            .subscribe(bookshelfSubject::onNext)
        disposables.add(disposable)
    }

    /** Keeps each folder's books under its name and emits the names. */
    fun loadFolders() {
        // Reads one snapshot of the shelf and refreshes only the folder maps, leaving shelfBooks
        // and bookshelfSubject as they are; errors are ignored.
        libraryRepository.getBookShelfAll()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .subscribe({ books ->
                val groups = books.filter { it.bookShelf.bookId == 0 }.associate { it.bookShelf.folderName to it.list }
                // associate keeps the last row when two folders share a name, and the names are
                // emitted after the lock is released, from the local map.
                synchronized(bookShelfGroups) {
                    bookShelfGroups.clear()
                    bookShelfGroups.putAll(groups)
                    bookShelfKeys.clear()
                    bookShelfKeys.addAll(groups.keys)
                }
                folderNames.onNext(groups.keys.toList())
            }, {})
            .addTo(disposables)
    }

    fun downloadBooks(books: List<ExtendBookShelf>) {
        // Queues one download job per given entry through WorkEnqueuer; no result is tracked here.
        books.forEach { WorkEnqueuer.enqueueDownloadBook(it.bookShelf.bookId, false) }
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that LibraryViewModel cannot be assigned to falls through to the
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
                return LibraryViewModel(
                    RepositoryProvider.getBookRepository(),
                    RepositoryProvider.getFeedRepository(),
                    RepositoryProvider.getReaderRepository(),
                    RepositoryProvider.getBenefitsRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /** A true value turns the screen's select mode on (the edit click's name for it). */
    val editModeSubject: PublishSubject<Boolean> get() = menuActionSubject
}
