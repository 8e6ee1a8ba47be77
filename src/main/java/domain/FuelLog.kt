package domain

/**
 * One entry of the fuel log: the amount and when (seconds).
 */
data class FuelLog(
    val id: Int,
    val amount: Int,
    val time: Long
)
