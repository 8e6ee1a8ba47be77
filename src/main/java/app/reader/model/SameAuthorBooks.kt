package app.reader.model

/**
 * One page of the other books of an author.
 */
data class SameAuthorBooks(
    val author: AuthorInfo,
    val list: List<Book>,
    val pageNumber: Int,
    val totalPage: Int
)
