/*
 * Pairs a chapter download list with an optional, replaceable reader balance.
 */
package reader

import app.reader.model.ChapterDownloadList

internal data class ReaderUnlockData(
    val downloadList: ChapterDownloadList,
    var balance: ReaderBalance? = null
)
