/*
 * Converts a list of TortBookInfoModel into TortBookInfo items one to one, keeping their order; an
 * empty list maps to an empty list.
 */
package com.elritix.data

import app.reader.model.TortBookInfo
import com.elritix.data.network.model.TortBookInfoModel

internal object ReportInfoMapper : (List<TortBookInfoModel>) -> List<TortBookInfo> {
    override fun invoke(it: List<TortBookInfoModel>): List<TortBookInfo> {
        return it.map {
            it.run {
                TortBookInfo(this.title, this.intro, this.type, this.url)
            }
        }
    }
}
