/*
 * Holds the state of the book detail screen. refreshBook runs from init and can run again later;
 * it clears all live subscriptions and then starts separate requests for the book, its hot list,
 * shelf membership, comments, user, reward ranking, extension and same-author books. Each request
 * pushes its result into a subject. BehaviorSubjects replay the latest value to late subscribers,
 * while PublishSubjects carry one-off results such as votes, deletions, library adds, report links
 * and share text. User actions call methods that start a request and send success or failure,
 * often through small function classes, into the matching subject. Every subscription lives in one
 * CompositeDisposable.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.asClientError
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.updateBookFavorites
import com.elritix.data.getSameAuthorBooks
import entity.Comment
import repository.CommentRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Triple
import app.reader.model.Book
import app.reader.model.BookTopic
import app.reader.model.MessageResult
import app.reader.model.NewBook
import app.reader.model.PaginatedResult
import app.reader.model.Recommend
import app.reader.model.RewardTopThree
import app.reader.model.SameAuthorBooks
import app.reader.model.ShareInfo
import app.reader.model.TortBookInfo
import domain.User
import repository.BookRepository
import app.remote.RankApi as ProfileRepository
import repository.UserRepository
import result.Resource
import result.ResourceState
class BookDetailViewModel(
    bookId: Int,
    bookRepository: BookDataRepository,
    userRepository: UserDataRepository,
    recommendRepository: RecommendRepository,
    commentRepository: CommentDataRepository,
    searchRepository: SearchDataRepository,
    profileRepository: ProfileDataRepository
) : ViewModel() {

    /**
     * Builds the view model with repositories taken from RepositoryProvider; a request for any
     * other ViewModel class throws IllegalArgumentException.
     */
    class ViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {
        /**
         * The unchecked cast cannot fail, because the isAssignableFrom check runs before it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                return BookDetailViewModel(
                    bookId,
                    RepositoryProvider.getBookRepository(),
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getFeedRepository(),
                    RepositoryProvider.getCommentRepository(),
                    RepositoryProvider.getSearchRepository(),
                    RepositoryProvider.getProfileRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * refreshBook overwrites this, and every later request (comments, reward, delete, library,
     * report, share) reads the current value.
     */
    var bookId: Int = bookId
    val bookRepository: BookDataRepository = bookRepository
    /**
     * The constructor's data repositories are kept under their interface types, so only those
     * interfaces' methods are reachable here.
     */
    val userRepository: UserRepository = userRepository
    val recommendRepository: RecommendRepository = recommendRepository
    val commentRepository: CommentRepository = commentRepository
    val profileRepository: ProfileRepository = profileRepository

    /**
     * Holds every subscription. Both onCleared and the start of refreshBook clear it, which
     * disposes in-flight requests.
     */
    val disposables = CompositeDisposable()
    val bookShelfRepository: BookShelfDataRepository = RepositoryProvider.getChapterRepository()

    /**
     * BehaviorSubjects keep their last value, so a screen that subscribes after a load still
     * receives it.
     */
    val bookSubject = BehaviorSubject.create<Book>()
    val sameAuthorSubject = BehaviorSubject.create<SameAuthorBooks>()
    val commentsSubject = BehaviorSubject.create<PaginatedResult<Comment>>()
    val recommendSubject = BehaviorSubject.create<Recommend>()
    val bookTopicsSubject = BehaviorSubject.create<List<BookTopic>>()
    val bookExtensionSubject = BehaviorSubject.create<NewBook>()
    val userSubject = BehaviorSubject.create<User>()

    val likeSubject = PublishSubject.create<Resource<Boolean>>()

    init {
        // a subject that is created but never kept
        BehaviorSubject.create<Any>()
    }

    /**
     * PublishSubjects deliver only events that happen after subscription; one-shot results emitted
     * earlier are lost.
     */
    val bookStateSubject = PublishSubject.create<Resource<Any>>()
    val clickVoteSubject = PublishSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val addToLibrarySubject = PublishSubject.create<Boolean>()
    val voteCommentSubject = PublishSubject.create<Boolean>()
    val rewardTopThreeSubject = BehaviorSubject.create<RewardTopThree>()
    val reportInfoSubject = PublishSubject.create<Resource<List<TortBookInfo>>>()
    val deleteCommentSubject = PublishSubject.create<Resource<Triple<Int, Int, MessageResult>>>()
    val favoriteSubject = BehaviorSubject.create<Boolean>()
    val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()

    /** Vote taps on the shown comments as (position, comment); the screen throttles them into voteProofread. */
    val clickVoteProofread = PublishSubject.create<Pair<Int, Comment>>()

    /**
     * Holds the current reward subscription, so loadRewardTopThree can drop the previous one
     * before starting another.
     */
    var topThreeObserver: ConsumerSingleObserver<*>? = null

    /**
     * This init runs after every subject above has been created, because Kotlin initializes in
     * declaration order; placed any earlier, refreshBook would emit into null fields.
     */
    init {

        refreshBook(this.bookId.toString())
    }

    /**
     * clear disposes all subscriptions but leaves the container usable, unlike dispose.
     */
    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * CommentsErrorFallback(0) turns a failure into a value, so doOnSuccess still runs and
     * commentsSubject gets a result even when the fetch fails.
     */
    fun loadComments() {
        disposables.add(
            commentRepository.fetchComments(bookId, 0, 1, 1, null, null)
                .onErrorReturn(CommentsErrorFallback(0))
                .doOnSuccess {
                    commentsSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /**
     * A null id becomes 0, and "123" becomes 123. A non-numeric string throws
     * NumberFormatException from toInt.
     */
    fun refreshBook(bookId: String?) {
        this.bookId = bookId?.toInt() ?: 0

        // Clearing first disposes the previous book's requests and the old vote pipeline, so
        // repeated calls never leave two pipelines handling the same tap.
        disposables.clear()

        bookStateSubject.onNext(Resource(ResourceState.Loading, null))

        // The hot list is fetched only after the detail succeeds; if the detail fails, only the
        // Error state is emitted.
        disposables.add(
            bookRepository.getBookDetail(this.bookId, false)
                .doOnError {
                    bookStateSubject.onNext(
                        Resource(
                            ResourceState.Error(
                                it.asClientError().code,
                                it.asClientError().desc
                            ), null
                        )
                    )
                }
                .doOnSuccess {
                    bookStateSubject.onNext(Resource(ResourceState.Success, it))
                    bookSubject.onNext(it)
                }
                .toFlowable()
                .flatMapSingle { book ->
                    recommendRepository.getBookHotList(this.bookId, null)
                        .doOnSuccess {
                            recommendSubject.onNext(it)
                        }
                }
                .subscribe()
        )

        // This stream keeps emitting as the shelf changes, so removeFromFavorite's update later
        // flips favoriteSubject to false once the list is empty.
        disposables.add(
            bookShelfRepository.getFavoriteBookShelf(this.bookId)
                .doOnNext { bookShelfList ->
                    favoriteSubject.onNext(bookShelfList.isNotEmpty())
                }.subscribe()
        )

        loadComments()

        // throttleFirst lets the first tap through and drops the rest for 400 ms; taps at 0, 150
        // and 450 ms let the 0 and 450 ms taps through. Each passing tap sends the opposite of the
        // comment's current isLiked.
        disposables.add(
            clickVoteSubject.hide()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext { pair ->
                    val comment = pair.second
                    disposables.add(
                        commentRepository.voteComment(
                            comment.id, !comment.isLiked
                        )
                            .doOnSuccess {
                                comment.isVoting = false

                                // This mutates the Comment object held by the list. A liked
                                // comment with 10 likes becomes likeState 0 with 9 likes; an
                                // unliked one with 10 becomes likeState 1 with 11.
                                if (comment.isLiked) {
                                    comment.likeState = 0
                                    comment.likeCount--
                                } else {
                                    comment.likeState = 1
                                    comment.likeCount++
                                }
                                voteResultSubject.onNext(Resource(ResourceState.Success, pair))
                            }
                            .doOnError {
                                // On failure, the like count and state stay unchanged. The pair is
                                // emitted as Success first, then an Error without data.
                                comment.isVoting = false
                                voteResultSubject.onNext(Resource(ResourceState.Success, pair))
                                voteResultSubject.onNext(
                                    Resource(
                                        ResourceState.Error(
                                            it.asClientError().code,
                                            it.asClientError().desc
                                        ), null
                                    )
                                )
                            }
                            .subscribe()
                    )
                }.subscribe()
        )

        // This also feeds bookSubject, so bookSubject can receive two books, in whichever order
        // the detail call and this call finish.
        disposables.add(
            bookRepository.getBook(this.bookId, false)
                .doOnSuccess {
                    bookSubject.onNext(it)
                }
                .ignoreElement()
                .subscribe()
        )

        // Each user emitted by rxUser is forwarded, for as long as this subscription lives.
        disposables.add(
            userRepository.rxUser()
                .doOnNext {
                    userSubject.onNext(it)
                }
                // nothing else is done with the user here
                .doOnNext { }
                .subscribe()
        )

        loadRewardTopThree()

        // The extension data goes to bookExtensionSubject only on success; failures emit nothing.
        disposables.add(
            bookRepository.getBookExtension(this.bookId)
                .doOnSuccess {
                    bookExtensionSubject.onNext(it)
                }
                .subscribe()
        )

        // The author's other books, for the detail's same-author row.
        disposables.add(
            bookRepository.getSameAuthorBooks(this.bookId.toString(), 1)
                .subscribe({ sameAuthorSubject.onNext(it) }, { })
        )

    }

    /**
     * CompositeDisposable.remove also disposes the removed subscription, so a reload cancels the
     * earlier reward request instead of racing it.
     */
    fun loadRewardTopThree() {
        topThreeObserver?.let {
            disposables.remove(it)
        }
        val disposable = bookRepository.rewardTopThree(bookId)
            .doOnSuccess {
                rewardTopThreeSubject.onNext(it)
            }
            .subscribe()
        // The cast relies on Single.subscribe() returning ConsumerSingleObserver in RxJava 2; if
        // the chain were another reactive type, it would throw ClassCastException.
        topThreeObserver = disposable as ConsumerSingleObserver<*>
        disposables.add(disposable)
    }

    /**
     * Reloads the comments shown on the page, on return to it and after the comment screen.
     */
    fun refresh() {
        loadComments()
    }

    /**
     * Deletes the comment; the result goes to deleteCommentSubject with its list position and id.
     */
    fun deleteComment(position: Int, commentId: Int) {
        // Errors are turned into Resource.error, so deleteCommentSubject receives exactly one
        // resource per call.
        disposables.add(
            commentRepository.removeComment(commentId)
                .map(BookDetailViewModelDeleteCommentDeleteComment1(position, commentId)::invoke)
                .onErrorReturn { Resource.error(it) }
                .subscribe(Consumer(BookDetailViewModelDeleteCommentDeleteComment3(this)))
        )
    }

    /** Sends the vote on [comment] at [position] through the vote pipeline of refreshBook. */
    fun voteProofread(position: Int, comment: Comment) {
        // The tap goes through the throttle of the pipeline set up in refreshBook, so it has no
        // effect after onCleared has cleared that pipeline.
        clickVoteSubject.onNext(Pair(position, comment))
    }

    /**
     * Adds the book to the default library; the result goes to addToLibrarySubject (false when the
     * library is full).
     */
    fun addToLibrary() {
        // Success goes to NotifyObserversRunnable, and failure goes to the handler that emits
        // false only for error code -3.
        disposables.add(
            bookShelfRepository.addToDefaultLibrary(bookId)
                .subscribe(NotifyObserversRunnable(this), Consumer(BookDetailViewModelAddToLibrarySubscribe(this)))
        )
    }

    /**
     * Takes the book off the shelf, as the library's delete does; the shelf is pushed after it
     * (DeleteResultHandler), and favoriteSubject follows the shelf.
     */
    fun removeFromFavorite() {
        // The callable runs on the io scheduler and returns true once updateBookFavorites finishes
        // with the current bookId; errors are ignored.
        disposables.add(
            Single.fromCallable { bookShelfRepository.updateBookFavorites(setOf(bookId)); true }
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer(DeleteResultHandler), Consumer { })
        )
    }

    /**
     * Fetches the infringement report links of the book for reportInfoSubject.
     */
    fun getReportInfo() {
        // Both outcomes are wrapped in a Resource on reportInfoSubject, by the Subscribe1 and
        // Subscribe2 handlers.
        disposables.add(
            bookRepository.getReportInfo(bookId)
                .subscribe(Consumer(BookDetailViewModelGetReportInfoSubscribe1(this)), Consumer(BookDetailViewModelGetReportInfoSubscribe2(this)))
        )
    }

    /**
     * Fetches the share text of the book (share type 1, the book as target) for shareInfoSubject.
     */
    fun getShareInfo() {
        // Success and failure each become a Resource on shareInfoSubject, through the ShareInfo1
        // and ShareInfo2 handlers.
        disposables.add(
            profileRepository.getRankList(1, bookId)
                .subscribe(Consumer(BookDetailViewModelGetShareInfoShareInfo1(this)), Consumer(BookDetailViewModelGetShareInfoShareInfo2(this)))
        )
    }
}
