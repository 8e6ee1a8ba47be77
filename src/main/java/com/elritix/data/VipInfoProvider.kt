/*
 * Looks up the cached VIP owner keyed by the current sessionId and maps it to VipInfo, or null if
 * absent.
 */
package com.elritix.data

import mapper.toVipInfo
import app.reader.model.VipInfo

private class VipInfoProvider(
    private val coreStore: CoreStore
) : () -> VipInfo? {
    override fun invoke(): VipInfo? {
        return coreStore.cacheStore.getUserVipOwner("vip_detail_info:user:${coreStore.sessionId}")?.toVipInfo()
    }
}
