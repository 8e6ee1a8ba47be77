/*
 * Drops the download list from a chapter result pair and returns only the first element, its
 * ChapterState.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterDownloadList
import reader.ChapterState

internal object RequestChapterStateMapper :
    (
        Pair<ChapterState, ChapterDownloadList>
    ) -> ChapterState {

    override fun invoke(it: Pair<ChapterState, ChapterDownloadList>) = it.first
}
