package com.elritix.compontent.jsbridge.offline.util

import java.io.File

/** File helpers of the H5 offline package store. */
object OfflineFileUtils {

    /** Deletes [file], and everything under it when it is a folder; true when nothing is left. */
    fun deleteFile(file: File): Boolean = file.deleteRecursively()

    /** Makes [file] ready to be written: its folder exists and no old copy is left; true when it is. */
    fun isFileReady(file: File): Boolean {
        file.parentFile?.mkdirs()
        return !file.exists() || file.delete()
    }

    /** Hears how a package download goes. */
    interface DownloadProgressListener {
        fun onProgress(percent: Int)

        fun onComplete()

        fun onError(e: Exception)
    }
}
