package domain

/**
 * The reader's three reward switches, in the server's order.
 */
data class ReaderWelfareCenter(
    val first: ReaderWelfare,
    val second: ReaderWelfare,
    val third: ReaderWelfare
)
