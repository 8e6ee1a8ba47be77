/*
 * Wraps toAdsConfigEntity as a function object that converts an AdsConfigsModel into an
 * AdsConfigEntity.
 */
package group.deny.ad.core

import entity.AdsConfigEntity
import group.deny.ad.core.network.AdsConfigsModel

private object AdConfigFromModel : (AdsConfigsModel) -> AdsConfigEntity {
    override fun invoke(it: AdsConfigsModel): AdsConfigEntity = it.toAdsConfigEntity()
}
