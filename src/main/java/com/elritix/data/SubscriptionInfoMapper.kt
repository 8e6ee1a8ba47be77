/*
 * Copies a ChapterSubscribeInfoModel's twelve fields one to one into a ChapterSubscribeInfo. They
 * cover the chapter id, title and content, the read tips and type, the new-book flag, and the
 * price and discount values.
 */
package com.elritix.data

import app.reader.model.ChapterSubscribeInfo
import com.elritix.data.network.model.ChapterSubscribeInfoModel

internal object SubscriptionInfoMapper :
    (ChapterSubscribeInfoModel) -> ChapterSubscribeInfo {
    override fun invoke(p1: ChapterSubscribeInfoModel): ChapterSubscribeInfo {
        return p1.run {
            // Arguments are positional, so any reordering of the constructor's parameters needs
            // this list reordered too.
            ChapterSubscribeInfo(
                this.id,
                this.title,
                this.realPrice,
                this.content,
                this.readTips,
                this.type,
                this.isNewBook,
                this.originPrice,
                this.discountPrice,
                this.dedicatedPremium,
                this.discount,
                this.discountText
            )
        }
    }
}
