/*
 * A recommendation block with its position fields, deep link and list of books.
 */
package app.freeorder

data class RecommendBooks(
    val name: String,
    val posType: Int,
    val posId: Int,
    val bookCover: String,
    val tjNum: Int,
    val deepLink: String,
    val data: List<RecommendBook>
)
