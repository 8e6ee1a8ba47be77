/*
 * Caches the download list in downloadListCache, keyed by the constructor's chapter id as a
 * string.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterDownloadList

class DownloadListStore(
    private val model: BookReaderViewModel,
    private val chapterId: Int
) : (ChapterDownloadList) -> Unit {

    override fun invoke(downloadList: ChapterDownloadList) {
        model.downloadListCache.put(chapterId.toString(), downloadList) // 缓存下载列表
    }
}
