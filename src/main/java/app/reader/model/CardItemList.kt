package app.reader.model

/**
 * A plain card item. status is text, for example "unopen".
 */
data class CardItemList(
    val productId: String,
    val title: String,
    val description: String,
    val price: Float,
    val coin: Int,
    val days: Int,
    val image: String,
    val status: String,
    val type: Int = 0,
    val count: Int = 0
)
