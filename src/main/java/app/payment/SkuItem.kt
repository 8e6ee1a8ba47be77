/*
 * Immutable sku record holding a display price and a micros price; both flags default to false and
 * offers to an empty list.
 */
package app.payment

data class SkuItem(
    val id: String,
    val currency: String,
    val price: String,
    val microsPrice: Long,
    val introductory: Boolean = false,
    val isVersion5Subs: Boolean = false,
    val offers: List<SkuOffer> = listOf()
)
