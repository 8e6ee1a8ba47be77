package app.reader.model

/**
 * version is text and versionCode numeric; the two are stored independently.
 */
data class AppVersionNew(
    val content: String,
    val downloadUrl: String,
    val forcedUpdate: Int,
    val siteName: String,
    val title: String,
    val updateVersion: Int,
    val version: String,
    val versionCode: Int,
    val abTest:Boolean
)
