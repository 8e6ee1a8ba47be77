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
import io.reactivex.internal.operators.observable.n_2
import io.reactivex.internal.operators.single.k_2
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2
import java.util.concurrent.TimeUnit
import app.reader.model.Book
import app.reader.model.ChapterReport
import app.reader.model.MessageResult
import app.reader.model.PaginatedResult
import repository.CommentRepository
import result.Resource
import result.ResourceState

/**
 * Serves the comment list, book info and vote results for a single bookId.
 */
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
     * The subjects are declared above init because initializers run in declaration order. init
     * emits into them, so they must already exist.
     */
    val commentsSubject = a_2<Resource<PaginatedResult<Comment>>>()
    val stateSubject = a_2<Book>()
    val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val bookSubject = a_2<Resource<ChapterReport>>()
    val refreshSubject = PublishSubject.create<Resource<Triple<Int, Int, MessageResult>>>()

    var page = 1

    /**
     * A negative value stops paging: getAllComments then emits Loading and makes no request.
     */
    var lastCommentId = 0

    init {
        val bookInfo = bookRepository.fetchBookInfo(bookId, false)
        val bookConsumer = LambdaAdapter({ book: Book -> stateSubject.onNext(book) }, 6)
        disposables.b(io.reactivex.internal.operators.single.d_2(bookInfo, bookConsumer).subscribe())

        // The first page is requested as soon as the ViewModel is built.
        getAllComments()

        // Only the first vote click in each 400 ms window passes. For clicks at 0, 150 and 450 ms,
        // the ones at 0 and 450 go through, so a double tap counts once.
        val throttledClicks = n_2(voteClickSubject).throttleFirst(400L, TimeUnit.MILLISECONDS)
        val voteConsumer = RxLambdaAdapter({ vote: Pair<Int, Comment> ->
            voteResultSubject.onNext(Resource(ResourceState.Success, vote))
        }, 10)
        disposables.b(
            io.reactivex.internal.operators.observable.e_2(throttledClicks, voteConsumer, Functions.d, Functions.c).subscribe()
        )

    }

    public override fun onCleared() {
        disposables.e()
    }

    fun getAllComments() {
        if (lastCommentId < 0) {
            commentsSubject.onNext(Resource(ResourceState.Loading, null))
            return
        }
        // Passes page and lastCommentId as they are; neither is advanced here.
        val comments = commentRepository.fetchComments(bookId, lastCommentId, page, 1, null, null)
        val mapped = io.reactivex.internal.operators.single.j_2(
            comments,
            OrderInsertAdapter({ result: PaginatedResult<Comment> -> Resource(ResourceState.Success, result) }, 1)
        )
        val withFallback = k_2(mapped, BookDetailHandler(1), null)
        val commentsConsumer = TaggedInvokeAdapter({ resource: Resource<PaginatedResult<Comment>> ->
            commentsSubject.onNext(resource)
        }, 8)
        disposables.b(io.reactivex.internal.operators.single.d_2(withFallback, commentsConsumer).subscribe())


    }

    /**
     * Accepts only CommentViewModel or a supertype of it. Any other class throws
     * IllegalArgumentException.
     */
    class CommentViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CommentViewModel(
                    bookId,
                    RepositoryProvider.commentRepository,
                    RepositoryProvider.bookRepository,
                    RepositoryProvider.bookReportRepository
                ) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
