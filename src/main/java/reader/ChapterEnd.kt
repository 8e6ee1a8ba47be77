/*
 * Marks the end of a book in the reader, with no content and no next chapter when created;
 * equality and hash use book id, chapter id and both neighbour ids.
 */
package reader

class ChapterEnd(
        override val chapterId: Int,
        override var preChapterId: Int?,
        val bookId: String) : ChapterState(chapterId, preChapterId, null, null) {
    /**
     * Starts null; as a var it may be assigned later, which then changes equals and hashCode
     * results.
     */
    override var nextChapterId: Int? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChapterEnd) return false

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
        return "ChapterEnd(bookId=$bookId, chapterId=$chapterId, preChapterId=$preChapterId, nextChapterId=$nextChapterId)"
    }

}
