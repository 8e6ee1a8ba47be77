/*
 * One recommended book's id, name and cover info, kept as immutable values.
 */
package app.freeorder

import app.reader.model.CoverInfo

data class RecommendBook(
    val bookId: Int,
    val bookName: String,
    val bookCover: CoverInfo
)
