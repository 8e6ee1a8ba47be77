/*
 * Converts a product list with an optional banner into PurchaseWithBanner. Products are mapped one
 * by one through ActOperationMapper. One stateless INSTANCE is shared.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import app.reader.model.PurchaseWithBanner

internal class PurchaseDataRepositoryGetProductListWithBanner1 :
    Lambda<PurchaseWithBanner>(1), Function1<PurchaseWithBannerModel, PurchaseWithBanner> {

    override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner {
        val products = it.products.map { model -> ActOperationMapper.toPurchaseProduct(model) }
        val banner = it.banner
        // A missing banner stays null instead of reaching ActOperationMapper.toPurchaseBanner, so
        // that mapper only ever gets a non-null banner.
        val purchaseBanner = if (banner != null) ActOperationMapper.toPurchaseBanner(banner) else null
        return PurchaseWithBanner(products, purchaseBanner)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetProductListWithBanner1()
    }
}
