/*
 * Error state for one chapter: carries its book id and chapter id plus both neighbour ids, and
 * passes null content to ChapterState.
 */
package reader

class ChapterError(
        override val chapterId: Int,
        override var preChapterId: Int?,
        val bookId: String,
        override var nextChapterId: Int?) : ChapterState(chapterId, preChapterId, nextChapterId, null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChapterError) return false

        if (bookId != other.bookId) return false
        if (chapterId != other.chapterId) return false
        if (preChapterId != other.preChapterId) return false
        if (nextChapterId != other.nextChapterId) return false

        return true
    }

    /**
     * Fields are combined in the same order equals checks them, so two states that are equal field
     * by field give the same hash; null neighbours add 0.
     */
    override fun hashCode(): Int {
        var result = bookId.hashCode()
        result = 31 * result + chapterId
        result = 31 * result + (preChapterId?.hashCode() ?: 0)
        result = 31 * result + (nextChapterId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChapterError(bookId=$bookId, chapterId=$chapterId, preChapterId=$preChapterId, nextChapterId=$nextChapterId)"
    }

}
