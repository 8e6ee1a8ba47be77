/*
 * An Epoxy model that binds one payment channel row from fields the generated subclass sets
 * through its builder methods. bind reads them on every bind: nightTheme picks the text colour,
 * themeId with selected picks the row background, orderType with the channel's extraDiscount
 * decides the discount label, and a tap reports the channel code to listener. paymentChannel must
 * be set before bind runs.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.moonovel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.PaymentChannel
import app.ui.binding.ChannelItemPlainBinding

abstract class ReaderPaymentChannelDialogItem : ViewBindingEpoxyModelWithHolder<ChannelItemPlainBinding>() {
    @JvmField
    var listener: ((String) -> Unit)? = null

    @JvmField
    var nightTheme: Boolean = false

    @JvmField
    var themeId: String = ""

    lateinit var paymentChannel: PaymentChannel

    @JvmField
    var orderType: Int = 0

    @JvmField
    var selected: Boolean = false

    @JvmField
    var onlyOneChannel: Boolean = false

    override fun ChannelItemPlainBinding.bind() {
        val context = root.context
        val textColor = ContextCompat.getColor(context, if (nightTheme) R.color.color_99fff else R.color.color_333333)
        channelName.apply {
            setTextColor(textColor)
            text = paymentChannel.name
        }
        tvChannelExtraDiscount.apply {
            // Hidden when the discount is blank or orderType is 4, so a non-blank discount with
            // orderType 4 still shows nothing.
            visibility = if (paymentChannel.extraDiscount.isBlank() || orderType == 4) View.GONE else View.VISIBLE
            text = paymentChannel.extraDiscount
        }

        channelIcon.apply {
            // Only these three channel keys use bundled icons. Any other key loads
            // paymentChannel.iconUrl.
            Glide.with(this).clear(this)
            when (paymentChannel.code) {
                "googleplay" -> setImageResource(R.drawable.ic_payment_channel_googleplay)
                "huawei" -> setImageResource(R.drawable.ic_payment_channnel_huawei)
                "paypal" -> setImageResource(R.drawable.ic_payment_channnel_paypal)
                else -> {
                    Glide.with(this)
                        .load(paymentChannel.iconUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this)
                }
            }
        }

        container.apply {
            // Only themeId decides the background; a row with nightTheme true still gets the
            // "other" drawables unless themeId is also "night_theme".
            when {
                themeId == "theme.4" -> {
                    setBackgroundResource(if (selected) R.drawable.bg_payment_item_channel_selected else R.drawable.bg_payment_item_channel_dialog_unselected)
                }
                themeId == "night_theme" -> {
                    setBackgroundResource(if (selected) R.drawable.bg_payment_item_channel_black_selected else R.drawable.bg_payment_item_channel_black_unselected)
                }
                else -> {
                    setBackgroundResource(if (selected) R.drawable.bg_payment_item_channel_other_selected else R.drawable.bg_payment_item_channel_other_unselected)
                }
            }
        }

        ivSelected.apply {
            // The check mark shows only on a selected row when onlyOneChannel is false.
            visibility = if (selected && !onlyOneChannel) View.VISIBLE else View.GONE
        }
        container.setOnClickListener(ClickDispatcher())
    }

    private inner class ClickDispatcher : View.OnClickListener {
        override fun onClick(v: View?) {
            // paymentChannel is read at tap time, not at bind time.
            listener?.invoke(paymentChannel.code)
        }
    }
}
