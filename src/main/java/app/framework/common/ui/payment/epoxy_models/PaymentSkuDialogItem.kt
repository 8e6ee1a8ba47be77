/*
 * Shows one purchasable product as a tile in a dialog grid, with title, voucher caption, price,
 * badge and prize line, and highlights the tile when its position equals selectedPosition. The
 * caller sets product, position, selectedPosition and listener, then calls bind. A tap reports
 * only the position, so the owner must update selectedPosition on each tile and bind again to move
 * the highlight.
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
import app.ui.binding.ProductItemBinding
import util.CollectionUtils

class PaymentSkuDialogItem(
    context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated on first access and added to this FrameLayout as a child, so the layout is created
     * the first time bind runs.
     */
    private val binding: ProductItemBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.item_google_play_sku_dialog, this, false).also {
                addView(it)
            }.let {
            ProductItemBinding.bind(it)
        }
    }

    lateinit var product: SkuWrapper
    var listener: ((Int) -> Unit)? = null
    var selectedPosition: Int = 0
    var position: Int = 0

    @SuppressLint("SetTextI18n")
    fun bind() {
        // 屏幕宽度的 27.5% 作为 item 的宽度
        binding.root.layoutParams.also {
            val width = (binding.root.resources.displayMetrics.widthPixels * 0.275).toInt()
            it.width = width
            // Height keeps a 103:106 ratio to width using integer division. For example, a 1080 px
            // screen gives a width of 297 and a height of 297*106/103 = 305.
            it.height = width * 106 / 103
        }.let {
            // Assigning the params back, instead of only changing their fields, makes the view
            // request a layout with the new size.
            binding.root.layoutParams = it
        }
        val purchaseProduct = product.product
        val purchaseSku = product.sku

        // Price is stored in hundredths, so 499 becomes 4.99 before it is formatted with the
        // currency. A non-null store price from sku replaces this text below.
        var priceText = CollectionUtils.formatPrice(
            purchaseProduct.price / 100f,
            purchaseProduct.currency
        )
        binding.tvSkuTitle.text = purchaseProduct.title
        binding.tvSkuVouchers.apply {
            // INVISIBLE rather than GONE keeps the caption's space, so tiles line up whether or
            // not they show a premium.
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

        binding.badge.apply {
            visibility = if (purchaseProduct.badgeText.isBlank()) View.INVISIBLE else View.VISIBLE
            text = purchaseProduct.badgeText
        }.let {
            if (it.background == null) {
                return@let it
            }
            // mutate gives this badge its own drawable state, so recolouring it leaves other views
            // that use the same background unchanged. A blank colour keeps the layout's colour,
            // and a string that parseColor cannot read throws.
            val backgroundDrawable = it.background.mutate()
            if (backgroundDrawable is GradientDrawable) {
                if (purchaseProduct.badgeColor.isNotBlank()) {
                    backgroundDrawable.setColor(Color.parseColor(purchaseProduct.badgeColor))
                }
            }
            it.background = backgroundDrawable
        }
        binding.apply {
            // The prize row appears only for a positive prize, but its text is written in every
            // case.
            prizeGroup.visibility =
                if (purchaseProduct.prize > 0) View.VISIBLE else View.INVISIBLE
            tvSkuVouchersPrize.text = context.getString(
                R.string.purchase_sku_caption_short,
                purchaseProduct.prize.toString()
            )
        }

        // The container state and the outline both follow the same check. When the tile is not
        // selected, the outline is GONE.
        binding.container.isSelected = (selectedPosition == position)
        binding.outsideLine.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE

        binding.root.setOnClickListener {
            listener?.invoke(position)
        }
    }
}
