package app.reader.model

/**
 * One page of a ranking's books.
 */
class RankBookListResponse(val books: List<RankBook>)
