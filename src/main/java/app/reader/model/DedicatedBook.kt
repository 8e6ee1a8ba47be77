/*
 * Value holding a book's cover, id, name, subclass name and Float score.
 */
package app.reader.model

data class DedicatedBook(
    val bookCover: String,
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val bookScore: Float,
)
