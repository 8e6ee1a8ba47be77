/*
 * Loading state for one chapter: it holds the same four values as the error state (book id,
 * chapter id and neighbour ids), with content passed as null.
 */
package reader

class ChapterLoading(
        override val chapterId: Int,
        override var preChapterId: Int?,
        val bookId: String,
        override var nextChapterId: Int?) : ChapterState(chapterId, preChapterId, nextChapterId, null) {
    /**
     * Because of the type check against ChapterLoading, a loading state and an error state with
     * identical ids never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChapterLoading) return false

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
        return "ChapterLoading(bookId=$bookId, chapterId=$chapterId, preChapterId=$preChapterId, nextChapterId=$nextChapterId)"
    }

}
