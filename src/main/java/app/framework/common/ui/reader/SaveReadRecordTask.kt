/*
 * RxJava Action that stores a bookmark for the view model's book, covering an offset range in one
 * chapter, stamped with the current time and user id.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import entity.BookmarkEntity
import io.reactivex.functions.Action

class SaveReadRecordTask(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val startOffset: Int,
    private val endOffset: Int,
    private val chapterTitle: String,
    private val markDesc: String
) : Action {

    override fun run() {
        val bookMark = BookmarkEntity(
            bookId = viewModel.bookId,
            chapterId = chapterId,
            startOffset = startOffset,
            endOffset = endOffset,
            chapterName = chapterTitle,
            markDesc = markDesc,
            time = System.currentTimeMillis(),
            userId = RepositoryProvider.getUserId()
        )

        // The insert runs on the calling thread, and the user id is read when run() executes, not
        // when the task is built.
        viewModel.bookRepository.store.local.dbHolder.database.bookmarkDao().insert(bookMark)
    }
}
