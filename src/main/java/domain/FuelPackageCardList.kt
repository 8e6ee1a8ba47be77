package domain

/**
 * The fuel package cards, in the server's order.
 */
data class FuelPackageCardList(
    val cards: List<FuelPackageCard>
)
