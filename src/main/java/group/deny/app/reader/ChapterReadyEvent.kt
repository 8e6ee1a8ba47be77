package group.deny.app.reader

import entity.ReaderChapter

/**
 * A chapter ready to be shown. position is the character offset to open at (-1 for the first
 * page); direction is 1 when reading forward and -1 backward; browse is false when the chapter is
 * only prepared ahead. chapter is the linked chapter, null for built pages such as the end page.
 */
data class ChapterReadyEvent(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val browse: Boolean,
    val page: ChapterPage,
    val chapter: ReaderChapter?
)
