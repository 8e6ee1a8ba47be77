/*
 * Clears three caches on a worker thread: Glide's disk cache, the offline web package folder if it
 * exists, and everything inside the hai/cache folder under the storage root, then returns true.
 */
package app.framework.common.ui.settings

import androidx.core.view.H5OfflineSettings
import com.bumptech.glide.Glide
import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils
import group.deny.app.util.FileUtils
import storage.StoragePaths
import java.io.File
import java.util.concurrent.Callable

class ClearCacheTask(
    val srcFragment: SettingsFragment
) : Callable<Any> {
    override fun call(): Any {
        val context = srcFragment.requireContext()
        // Must run off the main thread, Glide throws otherwise
        Glide.get(context).clearDiskCache()
        val file = File(H5OfflineSettings.packageDir)
        if (file.exists()) {
            OfflineFileUtils.deleteFile(file)
        }
        val imageFolder = File(StoragePaths.rootPath, "hai/cache")
        // Creating the folder first means clearDir always gets an existing directory.
        if (!imageFolder.exists()) {
            imageFolder.mkdirs()
        }

        FileUtils.clearDir(imageFolder)
        return true
    }
}
