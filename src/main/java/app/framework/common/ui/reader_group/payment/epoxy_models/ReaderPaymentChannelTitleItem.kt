/*
 * A FrameLayout title row whose text colour follows highlighted; its layout is inflated and added
 * the first time updateTextColor reads binding.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.moonovel.app.R
import app.ui.binding.SingleTextViewBinding

class ReaderPaymentChannelTitleItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    @JvmField
    var highlighted: Boolean = false

    private val binding by lazy {
        val root = LayoutInflater.from(context).inflate(R.layout.reader_payment_item_channel_title, this, false)
        addView(root)
        SingleTextViewBinding.bind(root)
    }

    fun updateTextColor() {
        // highlighted true gives color_99fff and false gives color_333333; highlighted must be set
        // before this call, since the colour is read only here.
        binding.textView.setTextColor(ContextCompat.getColor(rootView.context, if (highlighted) R.color.color_99fff else R.color.color_333333))
        // Each call attaches a new ChannelTitleClickListener.
        binding.textView.setOnClickListener(ChannelTitleClickListener())
    }
}
