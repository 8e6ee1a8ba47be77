/*
 * Holds the state for one book's comment screen and publishes every result through Rx subjects
 * that the UI observes. Construction loads the book, requests the first comment page and
 * subscribes to throttled vote clicks; deleteComment and reportComment send their outcomes to
 * refreshSubject and bookSubject. Each subscription goes into one CompositeDisposable, so
 * onCleared stops them all together. The mutable paging fields page and lastCommentId are read by
 * loadComments on every call. The nested factory builds the view model from RepositoryProvider's
 * repositories.
 */
package app.framework.common.ui.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.BookReportRepository as CommentApi
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailHandler
import app.framework.common.ui.bookdetail.LambdaAdapter
import app.framework.common.ui.bookdetail.OrderInsertAdapter
import app.framework.common.ui.bookdetail.RxLambdaAdapter
import app.framework.common.ui.bookdetail.TaggedInvokeAdapter
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import entity.Comment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.reader.model.Book
import app.reader.model.ChapterReport
import app.reader.model.MessageResult
import app.reader.model.PaginatedResult
import repository.CommentRepository
import result.Resource
import result.ResourceState

class CommentViewModel(
    val bookId: Int,
    commentDataRepository: CommentDataRepository,
    bookRepository: BookDataRepository,
    reportDataRepository: BookReportDataRepository
) : ViewModel() {
    val commentRepository: CommentRepository = commentDataRepository
    val reportRepository: CommentApi = reportDataRepository
    val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays the latest page resource, so an observer that subscribes after the
     * load finishes still gets the current list or error.
     */
    val commentsSubject = BehaviorSubject.create<Resource<PaginatedResult<Comment>>>()
    val stateSubject = BehaviorSubject.create<Book>()
    /**
     * Clicks sent here reach vote handling only through the throttled subscription made in init.
     */
    val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val bookSubject = BehaviorSubject.create<Resource<ChapterReport>>()
    val refreshSubject = PublishSubject.create<Resource<Triple<Int, Int, MessageResult>>>()

    /**
     * Passed as the page argument to fetchComments; it starts at 1.
     */
    var page = 1

    /**
     * Passed to fetchComments with each request; any negative value makes loadComments skip the
     * request entirely.
     */
    var lastCommentId = 0

    init {
        // On success the loaded book is handed to BookObserver; the subscription has no error
        // consumer.
        val bookInfo = bookRepository.getBook(bookId, false)
        val bookConsumer = LambdaAdapter({ book: Any? -> BookObserver(this).invoke(book as Book) }, 6)
        disposables.add(SingleDoOnSuccess(bookInfo, bookConsumer).subscribe())

        loadComments()

        // throttleFirst lets only the first click through in each 400 ms window, so clicks at 0,
        // 150 and 450 ms give votes at 0 and 450.
        val throttledClicks = voteClickSubject.hide().throttleFirst(400L, TimeUnit.MILLISECONDS)
        val voteConsumer = RxLambdaAdapter({ vote: Any? -> vote as Pair<Int, Comment>
            VoteCommentSubscriber(this).invoke(vote)
        }, 10)
        disposables.add(
            ObservableDoOnEach(throttledClicks, voteConsumer, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )

    }

    public override fun onCleared() {
        disposables.clear()
    }

    fun loadComments() {
        // A negative lastCommentId emits a Loading resource and returns without calling the
        // repository.
        if (lastCommentId < 0) {
            commentsSubject.onNext(Resource(ResourceState.Loading, null))
            return
        }
        val comments = commentRepository.fetchComments(bookId, lastCommentId, page, 1, null, null)
        val mapped = SingleMap(
            comments,
            OrderInsertAdapter({ result: PaginatedResult<Comment> -> CommentPageMapper(result) }, 1)
        )
        // Errors are turned into an error Resource here, so the success consumer below gets
        // failures as ordinary values instead of the stream failing.
        val withFallback = SingleOnErrorReturn(mapped, BookDetailHandler({ Resource.error<PaginatedResult<Comment>>(it as Throwable) }, 1) as Function<Throwable, Resource<PaginatedResult<Comment>>>, null)
        val commentsConsumer = TaggedInvokeAdapter({ resource: Any? -> resource as Resource<PaginatedResult<Comment>>
            CommentPageObserver(this).invoke(resource)
        }, 8)
        disposables.add(SingleDoOnSuccess(withFallback, commentsConsumer).subscribe())


    }

    /** Removes the comment; the outcome goes to refreshSubject with its list position and id. */
    fun deleteComment(position: Int, commentId: Int) {
        // The map step pairs the result with the list position and comment id; a failure still
        // reaches refreshSubject, as an error resource.
        disposables.add(
            commentRepository.removeComment(commentId)
                .map(DeleteCommentMapper(position, commentId)::invoke)
                .subscribe(DeleteCommentObserver(this)::invoke) { refreshSubject.onNext(Resource.error(it)) }
        )
    }

    /** Reports the comment for [issue]; the outcome goes to bookSubject. */
    fun reportComment(commentId: Int, issue: Int) {
        disposables.add(
            reportRepository.reportComment(commentId, issue)
                .map(ReportCommentMapper::invoke)
                .subscribe(ReportCommentObserver(this)::invoke) { bookSubject.onNext(Resource.error(it)) }
        )
    }

    class CommentViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {
        /**
         * Returns a new CommentViewModel whenever the requested class is assignable from it; any
         * other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CommentViewModel(
                    bookId,
                    RepositoryProvider.getCommentRepository(),
                    RepositoryProvider.getBookRepository(),
                    RepositoryProvider.getBookReportRepository()
                ) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
