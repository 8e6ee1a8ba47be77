package app.reader.model

/**
 * isPrize turns true once the prize is taken; the end page sets it in place. It is not part of
 * the constructor.
 */
data class DedicatedCouponInfo(
    val book: DedicatedBook,
    val event: DedicatedEventInfo
) {
    var isPrize: Boolean = false

    /** The coupon row's picture: the cover of the book that the coupon is for. */
    val image: String get() = book.bookCover
}
