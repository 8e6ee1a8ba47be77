package domain

/**
 * The outside accounts bound to the user.
 */
data class BindAccount(
    val accounts: List<Account>
)
