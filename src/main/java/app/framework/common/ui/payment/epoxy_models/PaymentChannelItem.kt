/*
 * An Epoxy model that binds one payment-channel row: the name, an extra-discount hint, the icon,
 * the selection background and checkmark, and a click callback that receives the channel code.
 * Epoxy sets the attributes and then calls bind on the view binding.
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

@EpoxyModelClass(layout = R.layout.item_payment_sku_tag)
abstract class PaymentChannelItem : ViewBindingEpoxyModelWithHolder<ChannelItemPlainBinding>() {

    @EpoxyAttribute
    @JvmField var selected: Boolean = false

    @EpoxyAttribute
    @JvmField var layoutType: Int = 0

    @EpoxyAttribute
    @JvmField var hideSelectedMark = false

    @EpoxyAttribute
    lateinit var paymentChannel: PaymentChannel

    @EpoxyAttribute
    @JvmField var onChannelSelected: ((String) -> Unit)? = null

    override fun ChannelItemPlainBinding.bind() {
        val channel = paymentChannel
        channelName.setText(channel.name)
        // Unlike the dialog row, this needs no extra flag. Any non-blank discount shows unless
        // layoutType is 4.
        if (channel.extraDiscount.isNotBlank() && layoutType != 4) {
            tvChannelExtraDiscount.isVisible = true
        } else {
            tvChannelExtraDiscount.isVisible = false
        }
        tvChannelExtraDiscount.setText(channel.extraDiscount)
        // Clearing the view's pending Glide load first keeps a URL request from a recycled row
        // from replacing the built-in icon chosen below.
        Glide.with(channelIcon).clear(channelIcon)
        when (channel.code) {
            "googleplay" -> channelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
            "huawei" -> channelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
            "paypal" -> channelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
            else -> {
                Glide.with(channelIcon).load(channel.iconUrl).transition(DrawableTransitionOptions.withCrossFade()).into(channelIcon)
            }
        }
        // Only the unselected background differs from the dialog row.
        if (selected) {
            container.setBackgroundResource(R.drawable.bg_payment_item_channel_selected)
        } else {
            container.setBackgroundResource(R.drawable.bg_payment_item_channel_unselected)
        }
        // A selected row with hideSelectedMark set keeps the selected background but shows no
        // checkmark.
        ivSelected.isVisible = selected && !hideSelectedMark
        container.setOnClickListener {
            onChannelSelected?.invoke(channel.code)
        }
    }
}
