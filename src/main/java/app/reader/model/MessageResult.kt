package app.reader.model

/**
 * A message from the backend as the app shows it: its code and text.
 */
data class MessageResult(
    val code: Int,
    val desc: String
)
