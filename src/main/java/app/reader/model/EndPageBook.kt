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
    val badgeText: String
) {
    var isSelected: Boolean = false
}
