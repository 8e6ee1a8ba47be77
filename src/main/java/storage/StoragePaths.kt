package storage

import androidx.core.view.H5OfflineSettings

/** Where the app keeps its own folders on the device. */
object StoragePaths {

    /** The app's private files folder, the root of folders such as the image cache. */
    val rootPath: String
        get() = H5OfflineSettings.application.filesDir.absolutePath
}
