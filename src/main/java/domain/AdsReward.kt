package domain

/** What watching an ad earned. */
data class AdsReward(
    val reward: Int
)
