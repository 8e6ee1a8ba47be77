package app.reader.model

/**
 * The books the search screen recommends before anything is typed, under a title; [id] goes
 * with every show event of the list.
 */
data class SearchRecommendResult(
    val id: Int,
    val title: String,
    val books: List<Book>
)
