package domain

/**
 * A fuel package card on sale: its name, fuel, price, description and status.
 */
data class FuelPackageCard(
    val id: Int,
    val name: String,
    val amount: Int,
    val price: String,
    val desc: String,
    val status: Int
)
