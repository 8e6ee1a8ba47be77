package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.PaymentSkuListTitleDialogItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R

/**
 * The title over the reader's SKU list, with the best discount among the SKUs; nightMode switches
 * the title to the night colour.
 */
@EpoxyModelClass(layout = R.layout.payment_sku_list_title_dialog_item)
abstract class ReaderPaymentSkuListTitleDialogItem :
    ViewBindingEpoxyModelWithHolder<PaymentSkuListTitleDialogItemBinding>() {

    @EpoxyAttribute
    @JvmField
    var nightMode: Boolean = false

    @EpoxyAttribute
    @JvmField
    var showDiscount: Boolean = false

    @EpoxyAttribute
    @JvmField
    var discount: Int = 0

    override fun PaymentSkuListTitleDialogItemBinding.bind() {
        val resources = root.resources
        // With no positive discount the line is removed from the layout.
        if (discount > 0) {
            upDesc.visibility = View.VISIBLE
            val upTo = resources.getString(R.string.payment_sku_list_up_to, discount)
            upDesc.text = if (showDiscount) {
                "$upTo ${resources.getString(R.string.payment_sku_list_top_up_first)}"
            } else {
                upTo
            }
        } else {
            upDesc.visibility = View.GONE
        }
        title.text = resources.getString(R.string.payment_skus_title)
        title.setTextColor(
            ContextCompat.getColor(root.context, if (nightMode) R.color.color_CCFFFFFF else R.color.color_333333)
        )
    }
}
