package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.DownloadBookInfo
import entity.Download

/**
 * Converts one stored Download row; the conversion itself is delegated.
 */
internal object DownloadBookInfoMapper : (Download) -> DownloadBookInfo {
    override fun invoke(it: Download): DownloadBookInfo = DataHelpers.toDownloadBookInfo(it)
}
