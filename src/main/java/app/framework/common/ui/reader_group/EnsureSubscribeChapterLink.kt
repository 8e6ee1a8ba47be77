/*
 * Writes a linked chapter id into the first page-view slot that is a ChapterItem with null content
 * and a different id. The slots are checked in the order current, previous, then next. At most one
 * slot changes, because a match in current or previous returns at once.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.ChapterItem
import app.reader.model.ChapterLink

class EnsureSubscribeChapterLink(val fragment: WelvaNoFragment):(ChapterLink)->Unit{
    override fun invoke(chapterLink: ChapterLink) {
        with(fragment){
            val chapterId = chapterLink.chapterId.toInt()
            val pageView = binding.readerPageView
            val currentChapter = pageView.currentChapter
            if (currentChapter is ChapterItem){
                // Example: current has content, and previous has null content with id 5 while the
                // link id is 7. Previous gets chapterId 7 and next is left alone.
                if (currentChapter.content == null && (pageView.currentChapter?.id != chapterId)){
                    (pageView.currentChapter as ChapterItem).chapterId = chapterId
                    return
                }
            }
            val previousChapter = pageView.previousChapter
            if (previousChapter is ChapterItem){
                if (previousChapter.content == null && (pageView.previousChapter?.id != chapterId)){
                    (pageView.previousChapter as ChapterItem).chapterId = chapterId
                    return
                }
            }
            val nextChapter = pageView.nextChapter
            if (nextChapter is ChapterItem){
                if (nextChapter.content == null && (pageView.nextChapter?.id != chapterId)){
                    (pageView.nextChapter as ChapterItem).chapterId = chapterId
                }
            }
        }
    }
}
