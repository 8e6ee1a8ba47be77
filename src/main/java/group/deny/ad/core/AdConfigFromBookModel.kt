/*
 * Wraps toAdsConfigEntity as a function object that maps a network AdsConfigsModel to an
 * AdsConfigEntity.
 */
package group.deny.ad.core

import entity.AdsConfigEntity
import group.deny.ad.core.network.AdsConfigsModel

private object AdConfigFromBookModel : (AdsConfigsModel) -> AdsConfigEntity {
    override fun invoke(it: AdsConfigsModel): AdsConfigEntity = it.toAdsConfigEntity()
}
