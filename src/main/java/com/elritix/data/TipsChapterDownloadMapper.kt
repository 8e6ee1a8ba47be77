/*
 * Keeps only the discount, discountRelief and wholeSubscribe values of a TipsChapterDownloadModel,
 * copied in that order into a TipsChapterDownload.
 */
package com.elritix.data

import app.reader.model.TipsChapterDownload
import com.elritix.data.network.model.TipsChapterDownloadModel

internal object TipsChapterDownloadMapper :
    (TipsChapterDownloadModel) -> TipsChapterDownload {
    override fun invoke(it: TipsChapterDownloadModel): TipsChapterDownload {
        return it.run {
            TipsChapterDownload(
                this.discount, this.discountRelief, this.wholeSubscribe
            )
        }
    }
}
