package app.reader.model

/**
 * The user's own score, the book's score and the number of comments, shown together on the
 * book detail page.
 */
data class BookDetailScoreInfo(
    val userScore: Score,
    val bookScore: Float,
    val commentNum: Int
)
