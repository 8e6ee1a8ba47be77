/*
 * Builds a ShareTokenInfo from the network model by copying shareCount, the only field it sets.
 */
package com.elritix.data

import com.elritix.data.network.model.ShareTokenInfoModel
import model.ShareTokenInfo

internal object ShareTokenInfoMapper : (ShareTokenInfoModel) -> ShareTokenInfo {
    override fun invoke(p1: ShareTokenInfoModel): ShareTokenInfo {
        return ShareTokenInfo(
            shareCount = p1.shareCount
        )
    }
}
