package domain

/**
 * A fuel package: its name, the fuel it holds and its description.
 */
data class FuelPackage(
    val id: Int,
    val name: String,
    val amount: Int,
    val desc: String
)
