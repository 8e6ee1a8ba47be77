package app.reader.model

/** A book the shelf recommends under a grade; [id] and [bookId] are the book's id. */
data class ShelfGradeBook(
    val id: Int,
    val bookId: Int,
    val name: String,
    val intro: String,
    val label: String,
    val cover: CoverInfo?,
    val grade: String
)
