/*
 * Copies the urge count and urge time from the network model into a BookUrgeUpdateInfo without
 * converting either value.
 */
package com.elritix.data

import com.elritix.data.network.model.BookUrgeUpdateInfoModel
import model.BookUrgeUpdateInfo

internal object BookUrgeUpdateInfoMapper : (BookUrgeUpdateInfoModel) -> BookUrgeUpdateInfo {

    override fun invoke(it: BookUrgeUpdateInfoModel): BookUrgeUpdateInfo =
        BookUrgeUpdateInfo(it.urgeCount, it.urgeTime)
}
