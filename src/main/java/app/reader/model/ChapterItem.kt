package app.reader.model

/**
 * A catalog entry. lockType 0 is a free chapter.
 */
data class ChapterItem(
    val chapterId: Int,
    val name: String,
    val lockType: Int
)
