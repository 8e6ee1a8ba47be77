/*
 * Zip function that pairs a chapter state with its download list unchanged, so both results travel
 * downstream together.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterDownloadList
import reader.ChapterState

object ChapterAndDownloadCombiner : (ChapterState, ChapterDownloadList) -> Pair<ChapterState, ChapterDownloadList> {

    override fun invoke(
        chapterStata: ChapterState,
        downloadList: ChapterDownloadList
    ): Pair<ChapterState, ChapterDownloadList> {
        return Pair(chapterStata, downloadList)
    }
}
