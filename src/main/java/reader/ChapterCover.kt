/*
 * Marks a book's cover in the reader. It has no content and no previous chapter when created, only
 * chapter, book and next ids, and equals and hashCode compare these plus preChapterId.
 */
package reader

class ChapterCover(
        override val chapterId: Int,
        val bookId: String,
        override var nextChapterId: Int?) : ChapterState(chapterId, null, nextChapterId, null) {
    /**
     * Starts null rather than coming from the constructor; being a var, it may be set later and
     * then counts in equality.
     */
    override var preChapterId: Int? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChapterCover) return false

        if (bookId != other.bookId) return false
        if (chapterId != other.chapterId) return false
        if (preChapterId != other.preChapterId) return false
        if (nextChapterId != other.nextChapterId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookId.hashCode()
        result = 31 * result + chapterId
        result = 31 * result + (preChapterId?.hashCode() ?: 0)
        result = 31 * result + (nextChapterId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChapterCover(bookId=$bookId, chapterId=$chapterId, preChapterId=$preChapterId, nextChapterId=$nextChapterId)"
    }

}
