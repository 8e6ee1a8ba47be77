package app.reader.model

/**
 * A book recommended on the end page, with the first chapters to preview. isSelected marks the
 * one picked in the carousel and is not part of the constructor.
 */
data class EndPageBook(
    val bookId: Int,
    val sectionId: Int,
    val bookName: String,
    val chapterCount: Int,
    val lastChapterId: Int,
    val authorName: String,
    val intro: String,
    val wordCount: Int,
    val status: Int,
    val label: String,
    val className: String,
    val subclassName: String,
    val shortIntro: String,
    val updateTime: Long,
    val voteNumber: Int,
    val cover: CoverInfo?,
    val readNumber: Int,
    val userNum: Int,
    val commentNumber: Int,
    val tags: String,
    val lastChapterTitle: String,
    val chapters: List<Chapter>,
    val score: Float,
    val badgeText: String,
    /** How many books the end page may recommend; the page asks for them by offset, up to this. */
    val total: Int
) {
    var isSelected: Boolean = false

    /** The end page shows className as the category. */
    val category: String
        get() = className

    /** readNumber as text, as the end page shows it. */
    val readCount: String
        get() = readNumber.toString()

    /** The chapter to go on from: the last chapter previewed, 0 when none is. */
    val chapterId: Int
        get() = chapters.lastOrNull()?.id ?: 0

    /** The content's language code; the end-page reply carries none, so 0 (no tag). */
    var language: Int = 0

    /** Whether the book is an original; the end-page reply carries no such flag. */
    var isOriginal: Boolean = false
}
