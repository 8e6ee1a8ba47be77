package com.elritix.compontent.jsbridge.offline.util

import java.io.File

/** File helpers of the H5 offline package store. */
object OfflineFileUtils {

    /** Deletes [file], and everything under it when it is a folder; true when nothing is left. */
    fun deleteFile(file: File): Boolean = file.deleteRecursively()
}
