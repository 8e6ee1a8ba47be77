package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.DownloadBookInfo
import entity.Download

internal object DownloadListMapper : (List<Download>) -> List<DownloadBookInfo> {
    /**
     * Each row is converted like DownloadBookInfoMapper does, in list order; empty gives empty.
     */
    override fun invoke(list: List<Download>): List<DownloadBookInfo> =
        list.map { DataHelpers.toDownloadBookInfo(it) }
}
