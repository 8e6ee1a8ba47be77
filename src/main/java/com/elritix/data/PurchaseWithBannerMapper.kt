/*
 * Builds a PurchaseWithBanner from the network model by converting every product, and the banner
 * only when one is present; a null banner stays null.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import mapper.toLinkBanner
import mapper.toPurchaseProduct
import app.reader.model.PurchaseWithBanner

private object PurchaseWithBannerMapper : Function1<PurchaseWithBannerModel, PurchaseWithBanner> {
    override fun invoke(p1: PurchaseWithBannerModel): PurchaseWithBanner {
        return PurchaseWithBanner(
            data = p1.products.map { it.toPurchaseProduct() }, banner = p1.banner?.toLinkBanner()
        )
    }
}
