/*
 * Copies a LastPageBookInfoModel's user id, follow status, book id and original-book flag, in that
 * order, into a LastPageBookInfo.
 */
package com.elritix.data

import app.reader.model.LastPageBookInfo
import com.elritix.data.network.model.LastPageBookInfoModel

internal object LastPageBookInfoMapper : (LastPageBookInfoModel) -> LastPageBookInfo {
    override fun invoke(p1: LastPageBookInfoModel): LastPageBookInfo = p1.run {
        LastPageBookInfo(this.userId, this.followStatus, this.bookId, this.isOriginalBook)
    }
}
