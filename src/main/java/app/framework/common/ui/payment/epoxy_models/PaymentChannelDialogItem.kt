/*
 * An Epoxy model that binds one payment-channel row in a dialog: the name, an optional
 * extra-discount hint, the icon, the selection background and checkmark, and a click callback that
 * receives the channel code. Epoxy fills in the attributes, then calls bind on the view binding.
 */
package app.framework.common.ui.payment.epoxy_models

import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.ChannelItemPlainBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.moonovel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.PaymentChannel

@EpoxyModelClass(layout = R.layout.payment_item_channel_dialog)
abstract class PaymentChannelDialogItem : ViewBindingEpoxyModelWithHolder<ChannelItemPlainBinding>() {

    @EpoxyAttribute
    @JvmField var selected: Boolean = false

    @EpoxyAttribute
    @JvmField var layoutType: Int = 0

    @EpoxyAttribute
    @JvmField var hideSelectedMark = false

    @EpoxyAttribute
    @JvmField var showDiscountHint = false

    @EpoxyAttribute
    lateinit var paymentChannel: PaymentChannel

    @EpoxyAttribute
    @JvmField var onChannelSelected: ((String) -> Unit)? = null

    override fun ChannelItemPlainBinding.bind() {
        val channel = paymentChannel
        channelName.setText(channel.name)
        // The hint shows only when all three conditions hold. For example, a non-blank discount
        // with layoutType 4 stays hidden even when showDiscountHint is true.
        if (channel.extraDiscount.isNotBlank() && layoutType != 4 && showDiscountHint) {
            tvChannelExtraDiscount.isVisible = true
        } else {
            tvChannelExtraDiscount.isVisible = false
        }
        tvChannelExtraDiscount.setText(channel.extraDiscount)
        // Clearing any pending Glide request first stops an earlier URL load on a recycled view
        // from overwriting the local drawable set below.
        Glide.with(channelIcon).clear(channelIcon)
        when (channel.code) {
            "googleplay" -> channelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
            "huawei" -> channelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
            "paypal" -> channelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
            else -> {
                Glide.with(channelIcon).load(channel.iconUrl).transition(DrawableTransitionOptions.withCrossFade()).into(channelIcon)
            }
        }
        if (selected) {
            container.setBackgroundResource(R.drawable.bg_payment_item_channel_selected)
        } else {
            container.setBackgroundResource(R.drawable.bg_payment_item_channel_dialog_unselected)
        }
        // The checkmark needs selected true and hideSelectedMark false. A selected row with a
        // hidden mark still gets the selected background.
        ivSelected.isVisible = selected && !hideSelectedMark
        container.setOnClickListener {
            onChannelSelected?.invoke(channel.code)
        }
    }
}
