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
) {

    /**
     * The update tips as the update dialog reads them: the description is its text, the package
     * its download, is_upgrade asks for an update and is_all_upgrade forces it. The tips carry no
     * title and no version code, so the dialog goes by updateVersion.
     */
    constructor(
        fileMd5: String,
        version: String,
        size: Long,
        description: String,
        packageUrl: String,
        isUpgrade: Int,
        channel: String,
        isAllUpgrade: Int,
        isDiffUpgrade: Int
    ) : this(
        content = description,
        downloadUrl = packageUrl,
        forcedUpdate = isAllUpgrade,
        siteName = channel,
        title = "",
        updateVersion = isUpgrade,
        version = version,
        versionCode = 0,
        abTest = isDiffUpgrade == 1
    )
}
