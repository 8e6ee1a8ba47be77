package model

/**
 * The retain offer that the payment screens may show when a purchase is left.
 */
data class RetainAction(
    val shouldRetain: Boolean
)
