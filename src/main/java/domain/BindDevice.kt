package domain

/**
 * The answer to a device report: code tells whether it was taken, message is the server's text.
 */
data class BindDevice(
    val code: Boolean,
    val message: String
)
