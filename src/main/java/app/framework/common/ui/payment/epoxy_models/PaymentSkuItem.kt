/*
 * Binds one purchasable product into a list row that shows its title, voucher caption, price,
 * badge and prize caption. The caller sets product and, optionally, the two listeners, then calls
 * bind. On a tap, listener receives the whole SkuWrapper first and limitFinishListener fires after
 * it; each runs only if it is set. There is no sizing or selection state here.
 */
package app.framework.common.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.SkuWrapper
import com.moonovel.app.R
import app.ui.binding.PaymentSkuItemBinding2
import util.CollectionUtils

class PaymentSkuItem(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflated on first access and added to this FrameLayout as a child, so the row layout first
     * exists during bind.
     */
    private val binding: PaymentSkuItemBinding2 by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.item_google_play_sku, this, false).also {
                addView(it)
            }.let {
                PaymentSkuItemBinding2.bind(it)
            }
    }

    var listener: ((SkuWrapper) -> Unit)? = null
    var limitFinishListener: (() -> Unit)? = null
    lateinit var product: SkuWrapper

    @SuppressLint("SetTextI18n")
    fun bind() {
        val purchaseProduct = product.product
        val purchaseSku = product.sku

        // The stored price is in hundredths, so 1999 is formatted as 19.99 in the product
        // currency. If sku carries a non-null price string, that string is shown instead.
        var priceText = CollectionUtils.formatPrice(
            purchaseProduct.price / 100f,
            purchaseProduct.currency
        )

        binding.apply {
            tvSkuTitle.text = purchaseProduct.title
            tvSkuVouchers.apply {
                // INVISIBLE keeps the caption's space when the premium is blank, so rows keep the
                // same layout.
                visibility =
                    if (purchaseProduct.premium.isBlank()) View.INVISIBLE else View.VISIBLE
                text = context.getString(
                    R.string.purchase_sku_caption_short,
                    purchaseProduct.premium
                )
            }
            purchaseSku?.price?.also {
                priceText = it
            }
            binding.localPrice.text = priceText

            itemProductBadge.apply {
                visibility =
                    if (purchaseProduct.badgeText.isBlank()) View.INVISIBLE else View.VISIBLE
                text = purchaseProduct.badgeText
            }.let {
                if (it.background == null) {
                    return@let it
                }
                // The drawable is mutated first so that setting this badge's colour does not
                // recolour other views sharing the same background. A blank colour leaves the
                // layout's colour, and an unreadable colour string makes parseColor throw.
                val backgroundDrawable = it.background.mutate()
                if (backgroundDrawable is GradientDrawable) {
                    if (purchaseProduct.badgeColor.isNotBlank()) {
                        backgroundDrawable.setColor(Color.parseColor(purchaseProduct.badgeColor))
                    }
                }
                it.background = backgroundDrawable
            }

            // The prize group is shown only when the prize is above zero, yet the caption text is
            // filled in even for zero.
            tvSkuVouchersPrizeGroup.visibility =
                if (purchaseProduct.prize > 0) View.VISIBLE else View.INVISIBLE
            tvSkuVouchersPrize.text = context.getString(
                R.string.purchase_sku_caption_short,
                purchaseProduct.prize.toString()
            )
        }.root.setOnClickListener {
            // binding.apply returns the binding, so this click handler sits on its root view, and
            // each bind replaces the handler set before.
            listener?.invoke(product)
            limitFinishListener?.invoke()
        }
    }
}
