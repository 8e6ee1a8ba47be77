/*
 * Shows a weekly card product as a selectable dialog row. The row has a content line, a price
 * sentence, a description sentence and a badge, and key figures inside the sentences are set in
 * bold. The caller sets product, position and selectedPosition before calling bind. A tap passes
 * only the position to listener, so the owner must change selectedPosition and bind again to move
 * the selection.
 */
package app.framework.common.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.SkuWrapper
import com.moonovel.app.R
import app.ui.binding.PaymentSkuItemBinding
import app.reader.model.CardItemList
import util.CollectionUtils

class PaymentWeekSkuDialogItem(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflated once, on first access, and added to this FrameLayout as a child, so bind is where
     * the layout first appears.
     */
    private val binding: PaymentSkuItemBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.item_payment_week_sku_dialog, this, false).also {
                addView(it)
            }.let {
                PaymentSkuItemBinding.bind(it)
            }
    }

    /**
     * Formats the week price resource around priceText, then finds priceText in the result and
     * bolds it. The span runs from the first match to that index plus its length; for example, a
     * match at index 4 for a 5-character price bolds characters 4 to 8.
     */
    private fun setPaymentSkuPrice(priceText: String) {
        val priceString = binding.root.context.getString(
            R.string.purchase_sku_week_price,
            priceText
        )
        val sp = SpannableStringBuilder(priceString)
        val priceIndexStart = priceString.indexOf(priceText)
        val priceIndexEnd = priceText.length + priceIndexStart

        sp.setSpan(
            StyleSpan(Typeface.BOLD), priceIndexStart,
            priceIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.skuPrice.text = sp
    }

    var listener: ((Int) -> Unit)? = null
    lateinit var product: SkuWrapper
    lateinit var cardList: CardItemList
    var selectedPosition: Int = 0
    var position: Int = 0
    @SuppressLint("SetTextI18n")
    fun bind() {
        val cardItem = product.product
        // The row is selected only while selectedPosition equals position, and it keeps that state
        // until the next bind.
        binding.container.isSelected = (selectedPosition == position)
        binding.skuContent.text = cardItem.description
        // The store's price string comes first. Otherwise the stored hundredths are formatted, so
        // 299 becomes 2.99 in the card currency.
        val skuPrice = product.sku?.price
            ?: CollectionUtils.formatPrice((cardItem.price / 100f), cardItem.currency)
        setPaymentSkuPrice(skuPrice)
        // The prize is turned into text once, so the same string is formatted into the sentence
        // and then searched for; for example, a prize of 50 bolds the first "50".
        val prize = cardItem.prize.toString()
        val description = binding.root.context.getString(
            R.string.dialog_purchase_sku_week_des,
            cardItem.premium,
            prize
        )
        val sb = SpannableStringBuilder(description)
        // Only the first occurrence of the premium text in the finished sentence is bolded.
        val voucherIndexStart = description.indexOf(cardItem.premium)
        val voucherIndexEnd = cardItem.premium.length + voucherIndexStart
        sb.setSpan(
            StyleSpan(Typeface.BOLD), voucherIndexStart, voucherIndexEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val prizeIndexStart = description.indexOf(prize)
        val prizeIndexEnd = prize.length + prizeIndexStart
        sb.setSpan(
            StyleSpan(Typeface.BOLD), prizeIndexStart, prizeIndexEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.skuDescription.text = sb
        binding.itemProductBadge.apply {
            // INVISIBLE keeps the badge's space, so rows with and without badges share one layout.
            visibility = if (cardItem.badgeText.isBlank()) View.INVISIBLE else View.VISIBLE
            text = cardItem.badgeText
        }.let {
            if (it.background == null) {
                return@let it
            }
            // Mutating first keeps the colour change on this badge alone, not on other views that
            // use the same background. A blank colour keeps the layout default, and a colour
            // string that parseColor cannot read throws.
            val backgroundDrawable = it.background.mutate()
            if (backgroundDrawable is GradientDrawable) {
                if (cardItem.badgeColor.isNotBlank()) {
                    backgroundDrawable.setColor(Color.parseColor(cardItem.badgeColor))
                }
            }
            it.background = backgroundDrawable
        }
        // Each bind replaces the previous click handler, which reports the position current at the
        // time of the tap.
        binding.root.setOnClickListener {
            listener?.invoke(position)
        }
    }
}
