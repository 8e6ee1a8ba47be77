/*
 * Matches a chapter list item to the given chapter content by comparing the item's chapterId with
 * the content's id. RequestChapterResultHandler uses it to find the current chapter's index.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterContent
import app.reader.model.ChapterItem

internal class RequestChapterItemPredicate(private val content: ChapterContent) : (ChapterItem) -> Boolean {
    override fun invoke(chapter: ChapterItem): Boolean {
        return chapter.chapterId == content.id
    }
}
