/*
 * Immutable record of one offer's id with its display price and its micros price.
 */
package app.payment

data class SkuOffer(
    val id: String,
    val price: String,
    val microsPrice: Long
)
