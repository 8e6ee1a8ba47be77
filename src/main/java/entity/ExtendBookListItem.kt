package entity

/**
 * A row of the user's shelf with the user's library row of its book (null while the book has
 * none).
 */
data class ExtendBookListItem(
    val bookInfo: BookInfo,
    val library: BookExtensionEntity?
)
