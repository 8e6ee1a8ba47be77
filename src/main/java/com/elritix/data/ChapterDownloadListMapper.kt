/*
 * Converts a chapter download list response into the domain ChapterDownloadList. Each item's
 * fields are copied positionally into a ChapterDownloadItem, and the three list-level values are
 * passed through unchanged.
 */
package com.elritix.data

import app.reader.model.ChapterDownloadItem
import app.reader.model.ChapterDownloadList
import com.elritix.data.network.model.ChapterDownloadListModel

internal object ChapterDownloadListMapper :
    (ChapterDownloadListModel) -> ChapterDownloadList {
    override fun invoke(it: ChapterDownloadListModel): ChapterDownloadList {
        return it.run {
            // Arguments are positional, so their order must match the ChapterDownloadList and
            // ChapterDownloadItem constructors. The mapped items are handed over as a MutableList.
            ChapterDownloadList(
                this.data.map {
                    ChapterDownloadItem(
                        it.chapterNum,
                        it.chapterTitle,
                        it.chapterCodeDesc,
                        it.count,
                        it.discount,
                        it.discountRelief,
                        it.ifDiscountPrice,
                        it.originPrice,
                        it.realPrice,
                        it.discountReliefZH,
                        it.chapterId
                    )
                }.toMutableList(), this.wholeSubscribe, this.dedicatedPremium, this.defaultSelected
            )
        }
    }
}
