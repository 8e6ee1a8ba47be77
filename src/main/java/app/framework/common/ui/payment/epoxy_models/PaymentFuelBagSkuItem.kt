/*
 * A view that inflates a purchase-button layout on first use and labels the button with the price
 * of the lateinit product, which must be set before bindPayButton. Clicks anywhere on the root go
 * to the optional listener.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.SkuWrapper
import app.ui.binding.PurchaseBinding2
import com.moonovel.app.R
import util.CollectionUtils

class PaymentFuelBagSkuItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {

        const val DEFAULT_STATE = 0
    }

    lateinit var product: SkuWrapper

    var listener: View.OnClickListener? = null

    private val binding: PurchaseBinding2 by lazy {
        val bindingRoot = LayoutInflater.from(context).inflate(R.layout.item_fuel_bag_sku, this, false)
        addView(bindingRoot)
        PurchaseBinding2.bind(bindingRoot)
    }

    fun bindPayButton() {
        val purchaseProduct = product.product
        val sku = product.sku
        // The product price is divided by 100 before formatting. For example, 499 becomes 4.99
        // with the product's currency. A store sku price, when present, is used instead.
        val defaultPrice = CollectionUtils.formatPrice(purchaseProduct.price / 100f, purchaseProduct.currency)
        val price = sku?.price ?: defaultPrice
        binding.startPurchase.text = context.getString(R.string.pay_dia_confirm_and_pay, price)
        binding.root.setOnClickListener {
            listener?.onClick(it)
        }
    }
}
