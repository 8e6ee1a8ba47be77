package app.reader.model

// Only the chapter ids, the amount and the flag are kept; the other arguments are checked but not stored.
class ChapterPurchase(
    val chapterIds: IntArray,
    val amount: Long,
    totalAmount: Long,
    discountRelief: String,
    val checked: Boolean,
    discount: String,
    originalPrice: String,
    realPrice: String,
    vipPrice: String,
) {
    /**
     * Builds a purchase with amount 0 and empty price texts; only the ids and checked flag carry
     * values.
     */
    constructor(chapterIds: IntArray, checked: Boolean) :
        this(chapterIds, 0L, 0L, "", checked, "", "", "", "")
}
