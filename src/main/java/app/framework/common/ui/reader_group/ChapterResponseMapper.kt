/*
 * Turns a chapter response into a ChapterState and caches it in chapterCache under the content's
 * chapter id. A ready response becomes ChapterReady; any other response becomes ChapterNeedAction,
 * which carries the response's code, desc, hint and balance.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterResponse
import reader.ChapterNeedAction
import reader.ChapterReady
import reader.ChapterState

class ChapterResponseMapper(
    private val model: BookReaderViewModel,
    private val chapterId: Int
) : (ChapterResponse) -> ChapterState {

    override fun invoke(it: ChapterResponse): ChapterState {
        val content = it.content
        val cid = content.chapterId
        // The previous id falls back to the model's serialized value parsed as an Int, so a
        // non-numeric value yields null.
        val preCid = content.preChapter?.chapterId ?: model.getSerializeValue()?.chapterId?.toIntOrNull()
        return if (it.ready) {
            // A missing next chapter is stored as -1, here and in ChapterNeedAction.
            val next = content.nextChapter?.chapterId ?: -1
            ChapterReady(
                model.bookId.toString(),
                cid,
                it.unlockPrice,
                it.actualUnlock,
                content,
                next,
                preCid
            ).let { state ->
                model.chapterCache.put(cid, state)
                // Only an actually unlocked chapter is announced on chapterLoadedSubject and
                // recorded as read, using the constructor's chapterId, which may differ from cid.
                if (it.actualUnlock) {
                    model.chapterLoadedSubject.onNext(state)
                    model.bookRepository.recordChapterRead(model.bookId, chapterId)
                }
                state
            }
        } else
            ChapterNeedAction(
                model.bookId.toString(),
                cid,
                it.code,
                it.desc,
                content,
                it.hint,
                it.balance,
                content.nextChapter?.chapterId ?: -1,
                preCid
            ).also { model.chapterCache.put(cid, it) }
    }
}
