/*
 * Four Int fields link a user and a book to follow and original-book status.
 */
package app.reader.model

data class LastPageBookInfo(
    val userId: Int,
    val followStatus: Int,
    val bookId: Int,
    val isOriginalBook: Int
)
