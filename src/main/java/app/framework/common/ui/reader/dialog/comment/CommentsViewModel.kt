/*
 * Loads a book's comments page by page, and votes on, deletes and reports them, publishing each
 * outcome as a Resource on an Rx subject that the UI subscribes to. Construction starts the first
 * page load and routes vote clicks through a 400 ms throttle. Every request's subscription goes
 * into one CompositeDisposable, which onCleared clears. Failures become Error resources carrying
 * the client error code and description. Paging state is a single offset, totalCount, which
 * getAllComments reads to choose its behaviour and then overwrites from each response.
 */
package app.framework.common.ui.reader.dialog.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.asClientError

import repository.BookReportRepository as BookReportDataSource

import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import repository.CommentRepository as CommentDataSource

import result.Resource
import result.ResourceState
import entity.Comment

import app.reader.model.ChapterReport
import app.reader.model.MessageResult
import app.reader.model.PaginatedResult

/**
 * requestCommentModel fixes the book, chapter, type and paragraph index used for every page
 * request.
 */
class CommentsViewModel(
    private val requestCommentModel: CommentRequest,
    commentRepository: CommentDataRepository,
    reportRepository: BookReportDataRepository,
) : ViewModel() {

    private val commentRepository: CommentDataSource = commentRepository

    private val reportRepository: BookReportDataSource = reportRepository

    /**
     * This is a BehaviorSubject, so a subscriber that arrives late still gets the latest page
     * state.
     */
    val commentsState = BehaviorSubject.create<Resource<PaginatedResult<Comment>>>()
    /**
     * This is the input side of voting: the UI pushes (position, comment) pairs here instead of
     * calling voteComment.
     */
    val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()

    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()

    val reportResultSubject = BehaviorSubject.create<Resource<ChapterReport>>()

    val deleteResultSubject = PublishSubject.create<Resource<Triple<Int, Int, MessageResult>>>()

    private var totalCount = 0

    private val disposables = CompositeDisposable()

    init {
        getAllComments()
        // throttleFirst keeps only the first vote click in each 400 ms window; for example, a
        // double tap 150 ms apart votes once.
        val subscribe = voteClickSubject.hide()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext { voteComment(it) }
            .subscribe()
        disposables.add(subscribe)
    }

    /**
     * Sends the opposite of the comment's current vote and, on success, updates the same Comment
     * object in place before emitting the pair.
     */
    private fun voteComment(pair: Pair<Int, Comment>) {
        val comment = pair.second
        val observable = commentRepository
            .voteComment(comment.id, !comment.isVoted)
            .doOnSuccess {
                comment.isVoting = false

                // isVoted still reflects the state before the request here; for example, a voted
                // comment with 12 likes becomes likeState 0 with 11 likes.
                if (comment.isVoted) {
                    comment.likeState = 0
                    comment.likeCount = comment.likeCount - 1
                } else {
                    comment.likeState = 1
                    comment.likeCount = comment.likeCount + 1
                }
                voteResultSubject.onNext(Resource(ResourceState.Success, pair))
            }
            .doOnError {
                comment.isVoting = false
                // On failure, the unchanged pair is emitted first, followed by an Error resource
                // with no data.
                voteResultSubject.onNext(Resource(ResourceState.Success, pair))
                val code = it.asClientError().code
                val desc = it.asClientError().desc
                voteResultSubject.onNext(Resource(ResourceState.Error(code, desc), null))
            }
            .subscribe()
        disposables.add(observable)
    }

    fun deleteComment(position: Int, commentId: Int) {
        val deleteComment = commentRepository.removeComment(commentId)
            .map {
                Resource(ResourceState.Success, Triple(position, commentId, it))
            }
            .onErrorReturn {
                Resource(
                    ResourceState.Error(
                        it.asClientError().code,
                        it.asClientError().desc,
                    ),
                    null,
                )
            }
            .doOnSuccess { deleteResultSubject.onNext(it) }
            .subscribe()
        disposables.add(deleteComment)
    }

    /**
     * Uses totalCount as the paging offset: 0 means the first page, a negative value means there
     * is nothing more to load, and any other value requests the page from that offset.
     */
    fun getAllComments() {
        if (totalCount == 0) {
            commentsState.onNext(Resource(ResourceState.Loading, null))
        } else if (totalCount < 0) {
            // A negative offset means there are no more pages to load.
            commentsState.onNext(Resource(ResourceState.Complete, null))
            return
        }

        val subscribe = commentRepository.getComments(
            requestCommentModel.bookId,
            totalCount,
            1,
            requestCommentModel.chapterId,
            requestCommentModel.type,
            requestCommentModel.paragraphIndex,
        )
            .map {
                if (it.total == 0) Resource<PaginatedResult<Comment>>(ResourceState.Empty, null)
                else Resource(ResourceState.Success, it)
            }
            .onErrorReturn {
                Resource(
                    ResourceState.Error(
                        it.asClientError().code,
                        it.asClientError().desc,
                    ),
                    null,
                )
            }
            .delay(if (totalCount == 0) 400L else 0L, TimeUnit.MILLISECONDS)
            .doOnSuccess {
                commentsState.onNext(it)
                // The response total becomes the next offset. Empty and Error results carry no
                // data, so the offset falls back to 0 and the next call starts over with a Loading
                // state.
                totalCount = it.data?.total ?: 0
            }
            .subscribe()
        disposables.add(subscribe)
    }

    /** Loads the comments again from the first page. */
    fun refresh() {
        // Resetting first makes getAllComments emit Loading and request offset 0.
        totalCount = 0
        getAllComments()
    }

    /** Loads the next page, if there is one. */
    fun loadMore() = getAllComments()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }


    /**
     * Results go to a BehaviorSubject, so the last report outcome is replayed to new subscribers.
     */
    fun reportComment(type: Int, chapterId: Int) {
        val disposable = reportRepository.reportComment(type, chapterId)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn {
                Resource(
                    ResourceState.Error(
                        it.asClientError().code,
                        it.asClientError().desc,
                    ),
                    null,
                )
            }
            .doOnSuccess { reportResultSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    class Factory(
        private val requestCommentModel: CommentRequest,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only CommentsViewModel or one of its supertypes can be created; any other class
            // throws ClassCastException.
            if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
                val commentRepository =
                    RepositoryProvider.getCommentRepository()
                val commentRepository1 =
                    RepositoryProvider.getBookReportRepository()
                return CommentsViewModel(
                    requestCommentModel,
                    commentRepository,
                    commentRepository1,
                ) as T
            } else {
                throw ClassCastException("not CommentsViewModel")
            }
        }
    }

}
