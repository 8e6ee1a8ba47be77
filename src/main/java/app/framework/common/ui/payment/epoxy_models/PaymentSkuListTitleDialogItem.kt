/*
 * Epoxy model for the dialog header above the product list. It always sets the title, and it shows
 * an extra "up to" line only when upPercent is positive. When topUpFirst is also true, the
 * top-up-first text is added after that line, separated by a space.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R
import app.ui.binding.PaymentSkuListTitleDialogItemBinding

@EpoxyModelClass(layout = R.layout.payment_sku_list_title_dialog_item)
abstract class PaymentSkuListTitleDialogItem : ViewBindingEpoxyModelWithHolder<PaymentSkuListTitleDialogItemBinding>() {

    /**
     * DoNotHash keeps this flag out of Epoxy's diff, so changing only this value does not re-bind
     * a row already on screen.
     */
    @EpoxyAttribute(DoNotHash) @JvmField var topUpFirst: Boolean = false
    @EpoxyAttribute @JvmField var upPercent: Int = 0

    override fun PaymentSkuListTitleDialogItemBinding.bind() {
        root.apply {
            // takeIf yields null for zero or negative upPercent, which sends control to the elvis
            // branch and hides the line with GONE. For example, with 30 and topUpFirst set, the
            // text is the up-to string for 30, a space, then the top-up-first string.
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
