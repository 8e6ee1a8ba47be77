package app.reader.model

/**
 * One page of a list. nextPage is the cursor of the next page; a negative value means there is
 * no further page. nextToken passes through from the server.
 */
data class PaginatedResult<T>(
    val items: List<T>,
    val total: Int,
    val nextPage: Int?,
    val nextToken: String
)
