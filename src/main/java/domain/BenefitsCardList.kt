package domain

/** The user's benefit cards, by whether they can still be used. */
data class BenefitsCardList<T>(
    val available: List<T>,
    val used: List<T>,
    val expired: List<T>
)
