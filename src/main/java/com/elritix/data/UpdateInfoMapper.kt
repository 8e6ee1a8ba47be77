/*
 * Copies preMd5, url and remark from the network version model into UpdateInfo, with no checks or
 * conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionModel
import app.reader.model.UpdateInfo

internal object UpdateInfoMapper : (AppVersionModel) -> UpdateInfo {
    override fun invoke(p1: AppVersionModel): UpdateInfo {
        return UpdateInfo(
            preMd5 = p1.preMd5,
            url = p1.url,
            remark = p1.remark
        )
    }
}
