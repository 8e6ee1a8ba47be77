package domain

/**
 * One reward switch of the reader.
 */
data class ReaderWelfare(
    val title: String,
    val enabled: Boolean
)
