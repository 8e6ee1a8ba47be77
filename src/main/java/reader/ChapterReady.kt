/*
 * State for a chapter whose content is available. It overrides content as a non-null
 * ChapterContent and adds unlockPrice and actualUnlock beside the book and neighbour ids, and
 * equals and hashCode cover all seven constructor values.
 */
package reader

import app.reader.model.ChapterContent

class ChapterReady(
        val bookId: String,
        override val chapterId: Int,
        val unlockPrice: Int,
        val actualUnlock: Boolean,
        override val content: ChapterContent,
        override var preChapterId: Int?,
        override var nextChapterId: Int?
) : ChapterState(chapterId, preChapterId, nextChapterId, content) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChapterReady) return false

        if (bookId != other.bookId) return false
        if (chapterId != other.chapterId) return false
        if (unlockPrice != other.unlockPrice) return false
        if (actualUnlock != other.actualUnlock) return false
        // Content is compared by value, so a reloaded chapter with equal content still counts as
        // the same state.
        if (content != other.content) return false
        if (preChapterId != other.preChapterId) return false
        if (nextChapterId != other.nextChapterId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookId.hashCode()
        result = 31 * result + chapterId
        result = 31 * result + unlockPrice
        // The boolean is folded in as 1 or 0, so every field that equals checks also feeds the Int
        // hash.
        result = 31 * result + (if (actualUnlock) 1 else 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + (preChapterId?.hashCode() ?: 0)
        result = 31 * result + (nextChapterId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChapterReady(bookId=$bookId, chapterId=$chapterId, unlockPrice=$unlockPrice, actualUnlock=$actualUnlock, content=$content, preChapterId=$preChapterId, nextChapterId=$nextChapterId)"
    }

}
