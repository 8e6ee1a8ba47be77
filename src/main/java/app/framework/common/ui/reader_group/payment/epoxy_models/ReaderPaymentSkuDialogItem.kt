/*
 * A FrameLayout tile for one SKU in a row of choices, filled by bindView from product and shown as
 * selected when myNumber equals selectedNumber. The caller sets product, myNumber, selectedNumber
 * and themeId before bindView, and a tap passes myNumber to listener. The layout is inflated on
 * the first bindView.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.framework.common.ui.payment.SkuWrapper
import com.moonovel.app.R
import util.CollectionUtils
import app.ui.binding.ProductItemBinding

class ReaderPaymentSkuDialogItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    // number 为第几个
    var listener: ((Int) -> Unit)? = null

    // 数据产品
    lateinit var product: SkuWrapper

    // 皮肤类型
    @JvmField
    var themeId: String = "theme.4"

    // My number
    @JvmField
    var myNumber: Int = 0

    // Selected number
    @JvmField
    var selectedNumber: Int = 0

    private val binding by lazy {
        val root = LayoutInflater.from(context).inflate(R.layout.item_google_play_sku_dialog, this, false)
        addView(root)
        ProductItemBinding.bind(root)
    }

    /**
     * Taken once from the inflated badge background, before bindView replaces it, so every bind
     * copies the original drawable and not one already tinted.
     */
    private val badgeBackgroundState by lazy { binding.badge.background?.constantState }

    fun bindView() {
        val layoutParams = binding.root.layoutParams
        val widthPx = binding.root.resources.displayMetrics.widthPixels
        // Width is 27.5% of the screen and height keeps a 103:106 ratio with integer division: a
        // 1080 px screen gives 297 px wide and 297 * 106 / 103 = 305 px high.
        val width = (widthPx * 0.275).toInt()
        layoutParams.width = width
        layoutParams.height = width * 106 / 103
        binding.root.layoutParams = layoutParams
        val product = this.product.product
        val sku = this.product.sku
        val voucher = product.premium
        // Prices are in hundredths, so 499 is formatted as 4.99; this string is shown only when
        // sku has no price of its own.
        val price = CollectionUtils.formatPrice(product.price / 100f, product.currency)
        binding.tvSkuTitle.text = product.title
        binding.tvSkuVouchers.apply {
            // INVISIBLE rather than GONE keeps the tile layout the same with or without a voucher;
            // the text is set either way.
            visibility = if (voucher.isBlank()) View.INVISIBLE else View.VISIBLE
            text = this@ReaderPaymentSkuDialogItem.context.getString(R.string.purchase_sku_caption_short, voucher)
        }
        binding.localPrice.apply {
            text = sku?.price ?: price
        }
        binding.badge.apply {
            val badge = product.badgeText
            visibility = if (badge.isBlank()) View.INVISIBLE else View.VISIBLE
            text = badge
        }
        // A fresh mutated copy is tinted on each bind so badgeColor does not reach other views
        // sharing the drawable state; a blank colour keeps the drawable's own colour, and a string
        // Color.parseColor cannot read throws.
        binding.badge.background = (badgeBackgroundState?.newDrawable()?.mutate() ?: binding.badge.background)?.apply {
            if (this is GradientDrawable) {
                val badgeColor = product.badgeColor
                if (!badgeColor.isNullOrBlank()) {
                    setColor(Color.parseColor(badgeColor))
                }
            }
        }
        val prizeCount = product.prize
        binding.prizeGroup.visibility = if (prizeCount <= 0) View.INVISIBLE else View.VISIBLE
        binding.tvSkuVouchersPrize.text = context.getString(R.string.purchase_sku_caption_short, prizeCount.toString())
        binding.container.isSelected = selectedNumber == myNumber
        binding.outsideLine.visibility = if (selectedNumber == myNumber) View.VISIBLE else View.GONE
        binding.root.setOnClickListener(SwitchClickListener())

        // The night theme also dims the title of unselected tiles; other themes use one title
        // colour whatever the selection.
        if(themeId=="night_theme") {
            binding.tvSkuTitle.setTextColor(ContextCompat.getColor(binding.tvSkuTitle.context, if (myNumber == selectedNumber) R.color.color_CCFFFFFF else R.color.color_99fff))
            binding.container.setBackgroundResource(R.drawable.bg_reader_payment_item_black_selector)
            binding.localPrice.setBackgroundResource(R.drawable.bg_reader_product_local_price_item_black_selector)
        } else {
            binding.tvSkuTitle.setTextColor(ContextCompat.getColor(binding.tvSkuTitle.context, R.color.color_333333))
            binding.container.setBackgroundResource(R.drawable.bg_selector_item_payment_list_dialog)
            binding.localPrice.setBackgroundResource(R.drawable.bg_price_item_payment_dialog)
        }
    }

    private inner class SwitchClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            listener?.invoke(myNumber)
        }
    }
}
