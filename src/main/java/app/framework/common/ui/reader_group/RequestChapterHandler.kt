/*
 * Caches the received chapter state under the requested chapterId. When book info holds a book, it
 * also emits a PageUpdate and sets the load state to Loading. The state is returned unchanged so
 * the chain continues.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.ChapterRecord
import page.PageUpdate
import reader.ChapterState
import result.ResourceState

class RequestChapterHandler(
    private val model: BookReaderViewModel,
    val chapterId: Int,
    val position: Int,
    private val direction: Int
) : (ChapterState) -> ChapterState {

    override fun invoke(it: ChapterState): ChapterState {
        model.chapterCache.put(chapterId, it)
        // When bookInfoSubject.k() or its book is null, only the cache write happens.
        model.bookInfoSubject.k()?.let { bookAndExtension ->
            bookAndExtension.book?.let { book ->
                model.readerPageSubject.onNext(
                    PageUpdate(
                        chapterId,
                        position,
                        direction,
                        false,
                        ChapterRecord(
                            book,
                            chapterId,
                            model.mCurrentChapter.preChapterId,
                            model.mCurrentChapter.nextChapterId,
                            model.batchSizeSubject.k()?.data ?: 0
                        )
                    )
                )
                model.loadStateSubject.onNext(ResourceState.Loading)
            }
        }
        return it
    }
}
