package app.reader.model

/**
 * Where to download an app update, with the checksum to verify it against.
 */
data class UpdateInfo(
    val preMd5: String,
    val url: String,
    val remark: String
)
