/*
 * Sets coreStore.loggedIn to true only for a VIP with a non-blank label.
 */
package com.elritix.data

import app.reader.model.VipInfo

private class VipInfoStateUpdater(
    private val coreStore: CoreStore
) : (VipInfo) -> Unit {
    override fun invoke(info: VipInfo) {
        coreStore.loggedIn = info.isVip && info.label.isNotBlank()
    }
}
