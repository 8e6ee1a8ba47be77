/*
 * Chooses which chapter to open after the book extension is refreshed and requests it through
 * model.requestChapter. The current chapter is tried first, then initialChapterId, then the
 * extension's saved chapter, and finally lastChapterId.
 */
package app.framework.common.ui.reader_group

import io.reactivex.Single
import app.reader.model.BookExtension
import reader.ChapterState

class RefreshChapterRequest(
    private val model: BookReaderViewModel,
    private val autoSub: Boolean,
    private val unlockSelected: Int,
) : (BookExtension) -> Single<ChapterState> {

    override fun invoke(it: BookExtension): Single<ChapterState> {
        var cid: Int
        var index: Int
        // mCurrentChapter is lateinit and stays unset until a chapter has been loaded
        val current: ChapterState? = try {
            model.mCurrentChapter
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // 书籍首次加载阅读章节
        current.let { c ->
            if (c != null) {
                cid = c.chapterId
                // Reopening the current chapter starts at index 0.
                index = 0
            } else {
                cid = model.initialChapterId
                // A positive initial id also opens at index 0.
                if (cid > 0) index = 0 else {
                    // 取默认章节
                    cid = if (it.chapterId > 0) {
                        index = it.chapterIndex
                        it.chapterId
                    } else {
                        index = 0
                        it.lastChapterId
                    }
                }
            }
        }
        return model.requestChapter(
            if (cid == 0) -1 else cid,
            it.isAutoSubscribe || autoSub,
            index,
            0,
            false,
            unlockSelected
        )
    }
}
