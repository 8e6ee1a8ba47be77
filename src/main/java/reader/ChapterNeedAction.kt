/*
 * Holds a chapter state with a numeric code and description, the chapter content, an optional
 * ChapterAccess hint and an optional ChapterBalance, beside the book and neighbour ids. The
 * chapter is passed up as ChapterState.content, so code reading content gets it without casting,
 * and equals and hashCode compare all nine values.
 */
package reader

import app.reader.model.ChapterAccess
import app.reader.model.ChapterBalance
import app.reader.model.ChapterContent

class ChapterNeedAction(
        val bookId: String,
        override val chapterId: Int,
        val code: Int,
        val desc: String,
        val chapter: ChapterContent,
        val hint: ChapterAccess?,
        val balance: ChapterBalance?,
        override var preChapterId: Int?,
        override var nextChapterId: Int?
) : ChapterState(chapterId, preChapterId, nextChapterId, chapter) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChapterNeedAction) return false

        if (bookId != other.bookId) return false
        if (chapterId != other.chapterId) return false
        if (code != other.code) return false
        if (desc != other.desc) return false
        // Content is compared with ChapterContent's equals, so two states with the same ids still
        // differ when their chapter objects are unequal.
        if (chapter != other.chapter) return false
        if (hint != other.hint) return false
        if (balance != other.balance) return false
        if (preChapterId != other.preChapterId) return false
        if (nextChapterId != other.nextChapterId) return false

        return true
    }

    /**
     * A missing hint or balance adds 0, matching equals, which treats two null hints or two null
     * balances as equal.
     */
    override fun hashCode(): Int {
        var result = bookId.hashCode()
        result = 31 * result + chapterId
        result = 31 * result + code
        result = 31 * result + desc.hashCode()
        result = 31 * result + chapter.hashCode()
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (preChapterId?.hashCode() ?: 0)
        result = 31 * result + (nextChapterId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChapterNeedAction(bookId=$bookId, chapterId=$chapterId, code=$code, desc=$desc, chapter=$chapter, hint=$hint, balance=$balance, preChapterId=$preChapterId, nextChapterId=$nextChapterId)"
    }

}
