/*
 * Pairs a purchase product with its SkuItem, which may be null.
 */
package app.framework.common.ui.payment

import com.elritix.domain.model.PurchaseProduct
import app.payment.SkuItem

data class SkuWrapper(
        val product: PurchaseProduct,
        val sku: SkuItem?
)
