package model

/**
 * The author's word at the end of a chapter, with the author's name and home link.
 */
data class ChapterAuthorWord(
    val chapterId: Int,
    val authorWord: String,
    val authorName: String,
    val authorHomeLink: String
)
