package mapper

import app.reader.model.AppVersionNew
import com.elritix.data.network.model.AppVersionNewModel

/**
 * The update tips as the update dialog reads them: the description is its text, the package its
 * download, is_upgrade asks for an update and is_all_upgrade forces it. The tips carry no title
 * and no version code, so the dialog goes by updateVersion.
 */
fun AppVersionNewModel.toAppVersionNew(): AppVersionNew = AppVersionNew(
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
