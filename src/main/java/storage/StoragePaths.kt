package storage

import androidx.core.view.n1_2

/** Where the app keeps its own folders on the device. */
object StoragePaths {

    /** The app's private files folder, the root of folders such as the image cache. */
    val rootPath: String
        get() = n1_2.i.filesDir.absolutePath
}
