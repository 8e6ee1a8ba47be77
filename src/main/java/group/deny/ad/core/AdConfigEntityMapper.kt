/*
 * Wraps toAdConfigData as a function object that turns a stored config row into AdConfigData.
 */
package group.deny.ad.core

import entity.AdConfigData
import group.deny.ad.core.database.AdConfigEntity

private object AdConfigEntityMapper : (AdConfigEntity) -> AdConfigData {
    override fun invoke(it: AdConfigEntity): AdConfigData = it.toAdConfigData()
}
