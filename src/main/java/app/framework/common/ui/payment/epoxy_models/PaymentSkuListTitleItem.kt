/*
 * Epoxy model for the header placed above the product list outside the dialog. It writes a fixed
 * title and, for a positive upPercent, an "up to" line. When topUpFirst is true, the top-up-first
 * text is appended after a space.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R
import app.ui.binding.PaymentSkuListTitleItemBinding

@EpoxyModelClass(layout = R.layout.payment_sku_list_title_item)
abstract class PaymentSkuListTitleItem : ViewBindingEpoxyModelWithHolder<PaymentSkuListTitleItemBinding>() {

    /**
     * DoNotHash excludes this flag from Epoxy's change detection, so toggling it alone does not
     * trigger a re-bind.
     */
    @EpoxyAttribute(DoNotHash) @JvmField var topUpFirst: Boolean = false
    @EpoxyAttribute @JvmField var upPercent: Int = 0

    override fun PaymentSkuListTitleItemBinding.bind() {
        root.apply {
            // A zero or negative percent makes takeIf return null, so the elvis branch hides the
            // line and frees its space with GONE. For example, 15 without topUpFirst shows only
            // the up-to string for 15.
            upDesc.takeIf{upPercent > 0}?.let {
                it.visibility = View.VISIBLE
                it.text =
                    resources.getString(R.string.payment_sku_list_up_to , upPercent).let {
                        if(topUpFirst)
                            "${it} ${resources.getString(R.string.payment_sku_list_top_up_first)}"
                        else it
                    }
            } ?: upDesc.apply {
                visibility = View.GONE
            }
            title.text =
                resources.getString(R.string.payment_skus_title)
        }
    }
}
