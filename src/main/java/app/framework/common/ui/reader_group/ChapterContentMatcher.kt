/*
 * Predicate matching the catalog item whose chapterId equals the given content's id.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterContent
import app.reader.model.ChapterItem

class ChapterContentMatcher(
    private val content: ChapterContent
) : (ChapterItem) -> Boolean {

    override fun invoke(chapter: ChapterItem): Boolean {
        return chapter.chapterId == content.id
    }
}
