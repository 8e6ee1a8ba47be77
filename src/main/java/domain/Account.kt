package domain

/**
 * An outside account bound to the user: its platform ("google", "facebook", "line", "apple")
 * and the name shown for it.
 */
data class Account(
    val platform: String,
    val name: String
)
