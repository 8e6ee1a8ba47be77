/*
 * Immutable record of a ranked book with eighteen properties, all compared by data-class equality.
 * Only bookCover is nullable. The score is a Double, while totalPv is held as a String.
 */
package app.reader.model

data class RankBook(
    val bookId: Int,
    val sectionId: Int,
    val name: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val category: String,
    val bookCover: CoverInfo?,
    val subCategory: String,
    val bookTags: String,
    val shortIntro: String,
    val authorName: String,
    val score: Double,
    val totalPv: String,
    val vipBookLabel: Int,
    val dataId: String,
    val rankGroupId: Int,
    val rankType: String,
)
