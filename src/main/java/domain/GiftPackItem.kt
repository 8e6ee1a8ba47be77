package domain

/**
 * A gift pack the user holds for a book, with the days and time it has left.
 */
data class GiftPackItem(
    val productId: Int,
    val productName: String,
    val bookId: Int,
    val remainDay: Int,
    val remainTime: Long
)
