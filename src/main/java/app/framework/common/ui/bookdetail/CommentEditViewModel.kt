package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.reader.model.CommentResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import com.elritix.data.comment.CommentDataRepository
import result.Resource

/**
 * Sends the comment written in the comment dialog; each result, success or error, goes to
 * submitResult.
 */
class CommentEditViewModel(
    private val commentRepository: CommentDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * PublishSubject keeps no past values, so only the dialog subscribed at the time gets a result.
     */
    val submitResult = PublishSubject.create<Resource<CommentResult>>()

    /**
     * [paragraphIndex] is the paragraph of the chapter the comment belongs to, 0 for a comment on
     * the book or the whole chapter.
     */
    fun sendComment(type: Int, content: String, bookId: Int, chapterId: Int, paragraphIndex: Int) {
        disposables.add(
            commentRepository.postComment(type, content, bookId, chapterId, paragraphIndex)
                .subscribe(Consumer(SubmitCommentOnSuccess(this)), Consumer(SubmitCommentOnError(this)))
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Builds the view model with the provider's comment repository.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CommentEditViewModel(RepositoryProvider.getCommentRepository()) as T
        }
    }
}
