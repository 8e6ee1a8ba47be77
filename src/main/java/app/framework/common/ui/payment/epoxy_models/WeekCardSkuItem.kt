package app.framework.common.ui.payment.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.framework.common.ui.payment.SkuWrapper
import app.ui.binding.PaymentSkuItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R
import util.CollectionUtils

/**
 * The week card offer of the week card dialog: its description and price, and one click target.
 */
@EpoxyModelClass(layout = R.layout.item_payment_week_sku_dialog)
abstract class WeekCardSkuItem : ViewBindingEpoxyModelWithHolder<PaymentSkuItemBinding>() {

    @EpoxyAttribute
    lateinit var skus: SkuWrapper

    @EpoxyAttribute
    @JvmField
    var clickListener: (() -> Unit)? = null

    override fun PaymentSkuItemBinding.bind() {
        val product = skus.product
        skuContent.text = product.description
        // The store SKU price wins; otherwise the minor units are formatted, so 499 shows 4.99.
        skuPrice.text = skus.sku?.price
            ?: CollectionUtils.formatPrice(product.price / 100f, product.currency)
        root.setOnClickListener {
            clickListener?.invoke()
        }
    }
}
