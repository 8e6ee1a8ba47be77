/*
 * Task that inserts a bookmark row for the view model's book and the current user. The row records
 * chapter, offset, paragraph index, chapter title and description, and is stamped with the current
 * time in milliseconds.
 */
package app.framework.common.ui.reader_group

import app.framework.common.injection.RepositoryProvider
import entity.BookmarkEntity

class SaveMarkTask(
    val viewModel: BookReaderViewModel,
    val chapterId: Int,
    val offset: Int,
    val paragraphIndex: Int,
    val chapterTitle: String,
    val markDesc: String
): nd.a_2 {
    override fun run() {
        viewModel.chapterRepository.store.local.dbProvider.database.chapterContentDao().insert(
            BookmarkEntity(
                viewModel.bookId, chapterId,
                offset,
                paragraphIndex,
                chapterTitle,
                markDesc, System.currentTimeMillis(),
                RepositoryProvider.getUserId()
            )
        )
    }
}
