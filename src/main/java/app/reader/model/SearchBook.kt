/*
 * Value record for one search result; cover may be null, bookScore is a Float and totalPv a
 * String.
 */
package app.reader.model

data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val tags: String,
    val intro: String,
    val bookTag: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: CoverInfo?,
    val bookScore: Float,
    val totalPv: String
)
