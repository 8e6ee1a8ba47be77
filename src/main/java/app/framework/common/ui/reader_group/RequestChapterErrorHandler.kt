/*
 * Handles a failed chapter request. It makes a ChapterError for the requested chapter the current
 * chapter and caches it under that id. It then emits an error page update that reuses the
 * request's position and direction.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.ErrorPageModel
import page.PageUpdate
import reader.ChapterError

internal class RequestChapterErrorHandler(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val position: Int,
    private val direction: Int
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The neighbour ids come from the view model, so the error state and the error page still
        // carry previous and next chapter navigation.
        val (prevChapterId, nextChapterId) = viewModel.getAdjacentChapterIds(chapterId)
        viewModel.mCurrentChapter = ChapterError(
            id = chapterId,
            title = viewModel.bookId.toString(),
            prevChapterId = prevChapterId,
            nextChapterId = nextChapterId
        )

        // The cache gets the same ChapterError object that was just made mCurrentChapter, so the
        // cache entry and the current chapter agree.
        viewModel.chapterCache.put(
            chapterId,
            viewModel.mCurrentChapter
        )

        val model = ErrorPageModel(
            id = chapterId,
            prevChapterId = prevChapterId,
            nextChapterId = nextChapterId,
            title = "",
            content = "",
            paragraphIndex = viewModel.paragraphIndex
        )

        viewModel.readerPageSubject.onNext(
            PageUpdate(chapterId, position, direction, true, model)
        )
    }
}
