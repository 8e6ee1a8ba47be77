/*
 * Draws the paywall panel of a locked reader page onto a canvas. When the user is not logged in,
 * it draws only a sign-in button. Otherwise it draws a balance bar at the bottom, a price row with
 * a struck-through original price and a badge when the price was changed, and action buttons
 * chosen by whether the summed balance covers the price and by unlockMode. All layout happens
 * inside draw, using one shared textPaint whose size, color, alignment and strike state are reset
 * before each piece. Draw also fills the public RectF fields with the on-screen areas of the
 * buttons and the auto-unlock toggle, so touches can only be hit-tested after a draw; rects of
 * branches not drawn keep their earlier values.
 */
package app.framework.common.ui.reader.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import com.moonovel.app.R
import group.deny.reader.config.OptionConfig
import page.PageLayout
import app.util.DimensionUtils
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.abs

/**
 * The discount label is built from discount, read as a fraction. Outside Chinese locales it shows
 * (1 - discount) * 100 as a percent, so 0.8 gives "20%". The Chinese branch divides
 * roundPercent(discount * 100) by 10, so a result of 80 becomes 8.0 and is printed as "8". Pixel
 * sizes below are converted once, at construction, from dp or sp.
 */
class ChapterUnlockDrawable(
    private val context: Context,
    private val priceInfo: PageLayout,
    private val discount: Float,
    discountText: String,
    private val originalPrice: Int,
    private val gems: Int,
    private val price: Int,
    private val unlockMode: Int,
    private val coins: Int,
    private val vouchers: Int,
    private val isLoggedIn: Boolean,
    private val upToCount: Int,
    private val downloadDiscount: Int
) : Drawable() {
    /**
     * Despite the name, this sets the discount badge's height, centred on the price row, while its
     * width follows the badge text.
     */
    private val offIconWidth = DimensionUtils.dpToPxInt(14)
    private val offDiscountTextOffset = context.resources.getDimension(R.dimen.dimen_reader_discount_offset)
    private val checkboxSize = DimensionUtils.dpToPxInt(16)
    /**
     * Horizontal inset applied on both sides of every button, so button text layouts get
     * contentWidth minus twice this value.
     */
    private val buttonMargin = DimensionUtils.dpToPxInt(44)
    private val rowSpacing = DimensionUtils.dpToPxInt(14)
    /**
     * Also gives the corner radius through buttonHeight / 2, which makes every button pill-shaped;
     * integer division drops half a pixel on odd heights.
     */
    private val buttonHeight = DimensionUtils.dpToPxInt(48)
    private val titleTextSize = DimensionUtils.spToPx(16f)
    private val iconSize = DimensionUtils.dpToPxInt(20)
    /**
     * Height of the balance strip along the bottom of the bounds; both price-row variants are
     * placed relative to its top edge.
     */
    private val bottomBarHeight = DimensionUtils.dpToPxInt(45)
    private val smallTextSize = DimensionUtils.spToPx(9.6f)
    private val labelTextSize = DimensionUtils.spToPx(14f)
    private val autoUnlockTextSize = DimensionUtils.spToPx(14f)
    private val priceTextSize = DimensionUtils.spToPx(12f)
    private val strikeTextSize = DimensionUtils.spToPx(10f)
    private val discountSpacing = DimensionUtils.dpToPxInt(10)
    /**
     * The price row is drawn inside a band of this height that ends at priceRowTop, and icons and
     * text are centred in that band.
     */
    private val priceRowHeight = DimensionUtils.dpToPxInt(28)
    /**
     * Used only to place the checkbox icon; touch handling goes through autoUnlockTextRect, which
     * surrounds both the icon and the label.
     */
    private val autoUnlockIconRect = RectF()
    /**
     * These public rects are written during draw and hold screen coordinates for hit-testing. Only
     * the rects of the branch just drawn are refreshed.
     */
    val autoUnlockTextRect = RectF()
    val unlockChapterRect = RectF()
    val bulkUnlockRect = RectF()
    val getCoinsRect = RectF()
    val unlockBookRect = RectF()
    val signInRect = RectF()
    /**
     * The single paint for fills, outlines and text. setAlpha and setColorFilter change only this
     * paint, not the icon drawables.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Returns the baseline that vertically centres one line of text, at textPaint's current size,
     * inside a band of the given height starting at top. Example: top 100, height 48, ascent -15,
     * descent 4 gives a text top of 100 + (48 - 19) / 2 = 114.5 and a baseline of 129.5. Set
     * textSize before calling, because the font metrics come from the paint's current state.
     */
    private fun textBaseline(top: Float, height: Int): Float {
        textPaint.fontMetrics.apply {
            val textTop = top + (height - (abs(ascent) + descent)) / 2
            return abs(ascent) + textTop
        }
    }

    /**
     * Read on each draw to pick the checked or unchecked icon. The setter does not invalidate, so
     * a change shows only after the next redraw.
     */
    var autoUnlockOn = true
    /**
     * Loaded on first use by draw. The !! throws if the resource cannot be resolved. Each instance
     * is shared, and its bounds are overwritten every time it is placed.
     */
    private val autoChecked by lazy { ContextCompat.getDrawable(context, R.drawable.ic_radio_btn_checked)!! }
    private val autoUnChecked by lazy { ContextCompat.getDrawable(context, R.drawable.ic_radio_btn_unchecked)!! }
    /**
     * The JVM name keeps this property's getter from clashing with the private getCoinDrawable()
     * function below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("coinDrawableValue") private val coinDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_mine_coins)!! }
    private val voucherDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_mine_voucher)!! }
    private val gemsDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_mine_gems)!! }
    private val offDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.icon_off_discount)!! }
    /**
     * Background of the small badges drawn over the top edge of the get-coins and bulk-unlock
     * buttons.
     */
    private val purchaseDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_retain_up_to)!! }

    /**
     * The same coin drawable serves the balance bar and the price row, so its bounds are set again
     * before each draw. The voucher and gem icons copy its top and bottom while it still holds the
     * balance-bar bounds.
     */
    private fun getCoinDrawable(): Drawable {
        return coinDrawable
    }

    /**
     * Builds a wrapped text layout of the given width using textPaint as it is at call time, so
     * size and color must be set first. Centred alignment centres each line within width, and
     * callers translate the canvas to the layout's left edge before drawing it.
     */
    private fun buildLayout(
        text: String, width: Int, isCenter: Boolean
    ): StaticLayout {
        // The builder is used from API 23 onward. The older constructor below passes a line
        // spacing multiplier of 1.1 and 1 extra pixel, so multi-line heights can differ between
        // API levels.
        val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
                .setAlignment(if (isCenter) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        } else {
            @Suppress("DEPRECATION") StaticLayout(
                text, 0, text.length, textPaint, width,
                if (isCenter) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL, 1.1f, 1f,
                false
            )
        }
        return staticLayout
    }

    override fun draw(canvas: Canvas) {
        // Horizontal positions use priceInfo.pageWidth and start at x = 0 rather than bounds.left.
        // Button rows are placed from priceInfo.pageHeight, while the balance bar follows
        // bounds.bottom.
        val config: OptionConfig = priceInfo.config
        val contentWidth = priceInfo.pageWidth
        textPaint.style = Paint.Style.FILL
        // Used only by the sign-in button, which sits 20dp below the top of the bounds.
        val top = bounds.top + DimensionUtils.dpToPx(20f)
        // Logged-out users get only the sign-in button, and draw returns early, so signInRect is
        // the only rect refreshed in this state.
        if (!isLoggedIn) {
            textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
            signInRect.set(buttonMargin.toFloat(), top, (contentWidth - buttonMargin).toFloat(),(top + buttonHeight))
            signInRect.apply {
                canvas.drawRoundRect(this, (buttonHeight / 2).toFloat(), (buttonHeight / 2).toFloat(), textPaint)
            }
            textPaint.color = ContextCompat.getColor(context, R.color.white)
            textPaint.textSize = titleTextSize
            // CENTER alignment makes the x of contentWidth / 2 the horizontal middle of the text,
            // matching the button that spans from buttonMargin to contentWidth - buttonMargin.
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(
                context.getString(R.string.text_sign_in),
                contentWidth / 2,
                textBaseline(top, buttonHeight),
                textPaint
            )
            return
        }
        // Chooses the balance bar fill from the reader theme. Night mode is checked only after the
        // listed theme names, so a listed theme wins even when night mode is on.
        textPaint.color = when {
            config.theme() == "theme.1" -> Color.parseColor("#FFEBE1CA")
            config.theme() == "theme.2" -> Color.parseColor("#FFEBCD8B")
            config.theme() == "theme.3" -> Color.parseColor("#FFECC6D6")
            config.theme() == "theme.4" -> Color.parseColor("#FFF7F8FC")
            config.theme() == "theme.5" -> Color.parseColor("#FFA5CFA6")
            config.isNightMode() -> Color.parseColor("#FF292623")
            else -> Color.parseColor("#FFF7F8FC")
        }
        // A copy of the full bounds, despite the name; the bar occupies the bottom bottomBarHeight
        // pixels of it.
        val bottomBarTop = RectF(bounds)
        canvas.drawRect(bottomBarTop.left, bottomBarTop.bottom - bottomBarHeight, bottomBarTop.right, bottomBarTop.bottom, textPaint)
        textPaint.isStrikeThruText = false
        val balanceText = context.getString(R.string.subscribe_balance_label)
        textPaint.textAlign = Paint.Align.LEFT
        // The label is measured at labelTextSize and the three numbers at smallTextSize, the same
        // sizes used to draw them, so the centring below matches what is painted.
        textPaint.textSize = labelTextSize
        val balanceTextWidth =
            textPaint.measureText(balanceText)
        textPaint.textSize = smallTextSize
        val coinTextWidth =
            textPaint.measureText(coins.toString())
        val voucherTextWidth =
            textPaint.measureText(vouchers.toString())
        val gemTextWidth =
            textPaint.measureText(gems.toString())
        val totalRowWidth = balanceTextWidth + coinTextWidth + voucherTextWidth + gemTextWidth + DimensionUtils.dpToPxInt(8)
        // Centres the whole balance row. Its width is the label, the three numbers and 8dp, plus
        // three icons, three 4dp icon-to-number gaps and two 20dp gaps between groups. Example:
        // with contentWidth 1080 and a row total of 600, startX is 240.
        val startX = (contentWidth - (totalRowWidth + (iconSize * 3) + (DimensionUtils.dpToPxInt(4) * 3) + DimensionUtils.dpToPxInt(20) * 2)) / 2
        textPaint.color = if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_A3A1A6)
        textPaint.textSize = labelTextSize
        textPaint.isStrikeThruText = false
        canvas.drawText(balanceText, startX, textBaseline(bottomBarTop.bottom - bottomBarHeight, bottomBarHeight), textPaint)
        val coinStartX = startX + balanceTextWidth + DimensionUtils.dpToPxInt(8)
        // Centres the icon vertically in the bar with integer arithmetic. Example: bar 135px, icon
        // 60px gives top = bottom - 97 and bottom = bottom - 37.
        getCoinDrawable().setBounds(coinStartX.toInt(), (bottomBarTop.bottom - (bottomBarHeight + iconSize) / 2).toInt(), (coinStartX + iconSize).toInt(), (bottomBarTop.bottom - (bottomBarHeight - iconSize) / 2).toInt())
        getCoinDrawable().draw(canvas)
        val coinEndX = coinStartX + (DimensionUtils.dpToPxInt(4) + iconSize)
        textPaint.color = if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_22162E)
        textPaint.textSize = smallTextSize
        canvas.drawText(coins.toString(), coinEndX, textBaseline(bottomBarTop.bottom - bottomBarHeight, bottomBarHeight), textPaint)
        // Each following group starts 20dp after the previous number's measured width.
        val voucherStartX = coinEndX + coinTextWidth + DimensionUtils.dpToPxInt(20)
        // Voucher and gem icons reuse the coin icon's vertical bounds, so all three stay on one
        // line.
        voucherDrawable.setBounds(voucherStartX.toInt(), getCoinDrawable().bounds.top, (voucherStartX + iconSize).toInt(), getCoinDrawable().bounds.bottom)
        voucherDrawable.draw(canvas)
        val voucherEndX = voucherStartX + (DimensionUtils.dpToPxInt(4) + iconSize)
        canvas.drawText(vouchers.toString(), voucherEndX, textBaseline(bottomBarTop.bottom - bottomBarHeight, bottomBarHeight), textPaint)
        val gemStartX = voucherEndX + voucherTextWidth + DimensionUtils.dpToPxInt(20)
        gemsDrawable.setBounds(gemStartX.toInt(), getCoinDrawable().bounds.top, (gemStartX + iconSize).toInt(), getCoinDrawable().bounds.bottom)
        gemsDrawable.draw(canvas)
        val gemEndX = gemStartX + (DimensionUtils.dpToPxInt(4) + iconSize)
        canvas.drawText(gems.toString(), gemEndX, textBaseline(bottomBarTop.bottom - bottomBarHeight, bottomBarHeight), textPaint)
        // Price
        textPaint.isStrikeThruText = false
        textPaint.textSize = labelTextSize
        val priceLabel = context.getString(R.string.unlock_dia_price)
        val priceLabelWidth = textPaint.measureText(priceLabel)
        textPaint.textSize = priceTextSize
        val priceTextWidth = textPaint.measureText(price.toString())
        // Width of the plain price row: label, 2dp, coin icon, 2dp, then the price number at
        // priceTextSize. The non-discount branch centres on this value.
        val priceTextEnd = priceTextWidth + DimensionUtils.dpToPxInt(2) + priceLabelWidth + iconSize + DimensionUtils.dpToPxInt(2)
        // Any difference between price and originalPrice counts as a discount, and it turns on the
        // struck-through original price and the badge.
        val isDiscount = price != originalPrice
        val originalPriceString = originalPrice.toString()
        if (isDiscount) {
            // The discounted row is raised 12dp above the bar, compared with 3dp for the plain
            // row.
            val priceRowTop = bottomBarTop.bottom - bottomBarHeight - DimensionUtils.dpToPxInt(12)
            val userLocale = RepositoryProvider.userLocale
            // Compared by equality with the zh_CN and zh_TW Locale constants; any other locale,
            // other Chinese variants included, takes the percent branch.
            val discountString =
                if (userLocale == Locale.SIMPLIFIED_CHINESE || userLocale == Locale.TRADITIONAL_CHINESE) {
                    // stripTrailingZeros with toPlainString turns "8.0" into "8" but keeps "8.5",
                    // and it avoids the exponent form BigDecimal can use.
                    val deterLuZhe = (DimensionUtils.roundPercent(discount * 100) / 10.0).toString()
                    context.getString(R.string.reader_subscribe_off, BigDecimal(deterLuZhe).stripTrailingZeros().toPlainString())
                } else context.getString(R.string.reader_subscribe_off, "${DimensionUtils.roundPercent((1 - discount) * 100)}%")
            textPaint.textSize = strikeTextSize
            textPaint.isStrikeThruText = true
            // Measured with strike-through on, in the same state used when the original price is
            // drawn.
            val originalPriceEndTextWidth = textPaint.measureText(originalPriceString)
            // Width of the row up to the badge: the plain price row, 2dp, the struck original
            // price, and 4dp before the badge.
            val bookTextEnd = originalPriceEndTextWidth + DimensionUtils.dpToPxInt(2) + priceTextEnd + DimensionUtils.dpToPxInt(4)
            textPaint.isStrikeThruText = false
            // Measured at strikeTextSize, the same size the badge text is drawn with, so the badge
            // width matches its text.
            val discountWidth = textPaint.measureText(discountString)
            val discountRowWidth = discountWidth + discountSpacing * 2 + bookTextEnd

            textPaint.textSize = labelTextSize
            textPaint.color = if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_A3A1A6)
            // Centres the whole discounted row, badge included: badge text width, discountSpacing
            // on both sides, and bookTextEnd.
            val priceStartX = (contentWidth - discountRowWidth) / 2
            canvas.drawText(priceLabel, priceStartX, textBaseline(priceRowTop - priceRowHeight, priceRowHeight), textPaint)
            val priceIconX = priceStartX + priceLabelWidth + DimensionUtils.dpToPxInt(2)
            // Moves the shared coin icon to the price row. This is safe because its balance-bar
            // copy has already been drawn.
            getCoinDrawable().setBounds(
                priceIconX.toInt(),
                (priceRowTop - (priceRowHeight + iconSize) / 2).toInt(),
                (priceIconX + iconSize).toInt(),
                (priceRowTop - (priceRowHeight - iconSize) / 2).toInt()
            )
            getCoinDrawable().draw(canvas)
            textPaint.textSize = priceTextSize
            textPaint.color = if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_22162E)
            val priceStart = priceIconX + iconSize + DimensionUtils.dpToPxInt(2)
            // Price
            canvas.drawText(price.toString(), priceStart, textBaseline(priceRowTop - priceRowHeight, priceRowHeight), textPaint)
            // Original price
            textPaint.color = if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_A3A1A6)
            textPaint.isStrikeThruText = true
            textPaint.textSize = strikeTextSize
            // Original price x
            val originalPriceX = priceStart + priceTextWidth + DimensionUtils.dpToPxInt(2)
            // The smaller struck text is moved down by half the size difference, so with 12sp and
            // 10sp it sits 1sp lower than the price baseline.
            canvas.drawText(originalPriceString, originalPriceX, textBaseline(priceRowTop - priceRowHeight, priceRowHeight) + (priceTextSize - strikeTextSize) / 2, textPaint)
            // Discount
            textPaint.isStrikeThruText = false
            // Discount badge x
            val discountStartX = originalPriceX + originalPriceEndTextWidth + DimensionUtils.dpToPxInt(4)

            textPaint.color = ContextCompat.getColor(context, R.color.white)
            textPaint.textSize = strikeTextSize
            textPaint.textAlign = Paint.Align.LEFT

            // Badge width is the text plus discountSpacing on each side, and its height is
            // offIconWidth centred on the price row.
            offDrawable.setBounds(
                discountStartX.toInt(),
                (priceRowTop - (priceRowHeight + offIconWidth) / 2).toInt(),
                (discountStartX + discountWidth + discountSpacing * 2).toInt(),
                (priceRowTop - (priceRowHeight - offIconWidth) / 2).toInt()
            )
            offDrawable.draw(canvas)
            // The text starts one discountSpacing inside the badge's left edge and is vertically
            // centred on the same row band.
            canvas.drawText(discountString, discountStartX + discountSpacing, textBaseline(priceRowTop - priceRowHeight, priceRowHeight), textPaint)
        } else {
            val priceRowTop = bottomBarTop.bottom - bottomBarHeight - DimensionUtils.dpToPxInt(3)
            textPaint.textSize = labelTextSize
            textPaint.color = if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_A3A1A6)
            // Without a discount, only the label, icon and price are centred, using priceTextEnd.
            val priceStartX = (contentWidth - priceTextEnd) / 2
            canvas.drawText(priceLabel, priceStartX, textBaseline(priceRowTop - priceRowHeight, priceRowHeight), textPaint)
            val priceIconX = priceStartX + priceLabelWidth + DimensionUtils.dpToPxInt(2)
            getCoinDrawable().setBounds(
                priceIconX.toInt(),
                (priceRowTop - (priceRowHeight + iconSize) / 2).toInt(),
                (priceIconX + iconSize).toInt(),
                (priceRowTop - (priceRowHeight - iconSize) / 2).toInt()
            )
            getCoinDrawable().draw(canvas)
            textPaint.textSize = priceTextSize
            textPaint.color = if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_22162E)
            val priceStart = priceIconX + iconSize + DimensionUtils.dpToPxInt(2)
            canvas.drawText(price.toString(), priceStart, textBaseline(priceRowTop - priceRowHeight, priceRowHeight), textPaint)
        }
        // All three balances are summed and compared with price; an equal sum counts as enough.
        // Example: 50 + 0 + 30 = 80 against a price of 90 shows the get-coins button.
        val insufficientFunds = (vouchers + coins + gems) < price
        if (insufficientFunds) {
            // This button's bottom is fixed at 190dp above the page height, not above the bounds.
            val buttonBottom = priceInfo.pageHeight.toInt() - DimensionUtils.dpToPxInt(190)
            textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
            getCoinsRect.set(
                buttonMargin.toFloat(),
                buttonBottom - buttonHeight.toFloat(),
                (contentWidth - buttonMargin).toFloat(),
                buttonBottom.toFloat()
            )
            canvas.drawRoundRect(getCoinsRect, (buttonHeight / 2).toFloat(), (buttonHeight / 2).toFloat(), textPaint)
            textPaint.color = ContextCompat.getColor(context, R.color.white)
            textPaint.textSize = titleTextSize
            textPaint.textAlign = Paint.Align.LEFT
            // Save, translate and restore let the layout draw at its own origin, then return the
            // canvas to its previous state for later steps.
            canvas.save()
            val text = context.getString(R.string.subscribe_button_get_coins)
                .uppercase()
            val textLayout = buildLayout(
                text,
                (contentWidth - buttonMargin * 2).toInt(),
                isCenter = true
            )
            // Vertically centres the layout in the button using integer math. Example: button
            // bottom 2000, height 144 and layout height 50 give a top of 2000 - 97 = 1903.
            canvas.translate(
                buttonMargin.toFloat(),
                (buttonBottom - (buttonHeight + textLayout.height) / 2).toFloat()
            )
            textLayout.draw(canvas)
            canvas.restore()
            // The badge is drawn only for a nonzero upToCount; white text and LEFT alignment carry
            // over from the button label above.
            if (upToCount != 0) {
                textPaint.textSize = DimensionUtils.spToPx(12f)
                textPaint.textAlign = Paint.Align.LEFT
                val upToText = context.getString(R.string.payment_sku_list_up_to, upToCount)
                val upToTextWidth = textPaint.measureText(upToText)
                // The badge straddles the button's top edge, from 14dp above to 6dp below it. Its
                // right edge sits 16dp inside the button, and its width is the text plus 13dp.
                purchaseDrawable.setBounds(
                    (getCoinsRect.right - DimensionUtils.dpToPxInt(16) - upToTextWidth - DimensionUtils.dpToPxInt(13)).toInt(),
                    (getCoinsRect.top - DimensionUtils.dpToPxInt(14)).toInt(),
                    (getCoinsRect.right - DimensionUtils.dpToPxInt(16)).toInt(),
                    (getCoinsRect.top + DimensionUtils.dpToPxInt(6)).toInt()
                )
                purchaseDrawable.draw(canvas)
                // The text starts 7dp inside the badge's left edge and ends 6dp before its right
                // edge.
                canvas.drawText(
                    context.getString(R.string.payment_sku_list_up_to, upToCount),
                    getCoinsRect.right - DimensionUtils.dpToPxInt(16) - upToTextWidth - DimensionUtils.dpToPxInt(6),
                    textBaseline(
                        getCoinsRect.top - DimensionUtils.dpToPxInt(14),
                        DimensionUtils.dpToPxInt(20)
                    ),
                    textPaint
                )
            }
            // In unlockMode 4, the note about unlocking the whole book is shown above the
            // get-coins button even when funds are short.
            if (unlockMode == 4) {
                // The note ends 20dp, plus the 10dp subtracted below, above the button. It is
                // wrapped to the page margins rather than the button margins.
                val bookTextBottom = getCoinsRect.top - DimensionUtils.dpToPxInt(20)
                textPaint.color =
                    if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_1B1B1B)
                textPaint.textSize = labelTextSize
                textPaint.isStrikeThruText = false
                textPaint.textAlign = Paint.Align.LEFT
                canvas.save()
                val text = context.getString(R.string.will_unlock_all_chapters_of_the_book)
                val textLayout = buildLayout(
                    text,
                    (contentWidth - config.pageMargin() * 2).toInt(),
                    true
                )
                canvas.translate(
                    config.pageMargin().toFloat(),
                    bookTextBottom - textLayout.height - DimensionUtils.dpToPxInt(10)
                )
                textLayout.draw(canvas)
                canvas.restore()
            }
        } else {
            // With enough funds in unlockMode 4, only the unlock-book button and its note are
            // drawn. Draw returns early, so unlockChapterRect, bulkUnlockRect and
            // autoUnlockTextRect are not refreshed.
            if (unlockMode == 4) {
                val buttonBottom = priceInfo.pageHeight.toInt() - DimensionUtils.dpToPxInt(190)
                textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
                unlockBookRect.set(
                    buttonMargin.toFloat(),
                    buttonBottom - buttonHeight.toFloat(),
                    (contentWidth - buttonMargin).toFloat(),
                    buttonBottom.toFloat()
                )
                canvas.drawRoundRect(unlockBookRect, (buttonHeight / 2).toFloat(), (buttonHeight / 2).toFloat(), textPaint)
                textPaint.color = ContextCompat.getColor(context, R.color.white)
                textPaint.textSize = titleTextSize
                textPaint.textAlign = Paint.Align.LEFT
                canvas.save()
                val text = context.getString(R.string.subscribe_button_unlock_book)
                    .uppercase()
                val textLayout = buildLayout(
                    text,
                    (contentWidth - buttonMargin * 2).toInt(),
                    true
                )
                canvas.translate(
                    buttonMargin.toFloat(),
                    (buttonBottom - (buttonHeight + textLayout.height) / 2).toFloat()
                )
                textLayout.draw(canvas)
                canvas.restore()
                val bookTextBottom = unlockBookRect.top - DimensionUtils.dpToPxInt(20)
                textPaint.color =
                    if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_1B1B1B)
                textPaint.textSize = labelTextSize
                textPaint.isStrikeThruText = false
                canvas.save()
                val drawText = context.getString(R.string.will_unlock_all_chapters_of_the_book)
                val drawTextLayout = buildLayout(
                    drawText,
                    (contentWidth - config.pageMargin() * 2).toInt(),
                    true
                )
                canvas.translate(
                    config.pageMargin().toFloat(),
                    bookTextBottom - drawTextLayout.height - DimensionUtils.dpToPxInt(10)
                )
                drawTextLayout.draw(canvas)
                canvas.restore()
                return
            }
            // Otherwise two buttons are drawn: the bulk button 130dp above the page height and the
            // single-chapter button stacked above it.
            val buttonBottom = priceInfo.pageHeight.toInt() - DimensionUtils.dpToPxInt(130)
            // STROKE gives the bulk button an outline only. The style is set back to FILL before
            // the label so the text is not drawn as outlines, and the label keeps the accent color
            // set here.
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = DimensionUtils.dpToPx(1f)
            textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
            bulkUnlockRect.set(
                buttonMargin.toFloat(),
                buttonBottom - buttonHeight.toFloat(),
                (contentWidth - buttonMargin).toFloat(),
                buttonBottom.toFloat()
            )
            canvas.drawRoundRect(bulkUnlockRect, (buttonHeight / 2).toFloat(), (buttonHeight / 2).toFloat(), textPaint)
            textPaint.style = Paint.Style.FILL
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.textSize = titleTextSize
            canvas.save()
            val text = context.getString(R.string.subscribe_button_unlock_bulk)
            val textLayout = buildLayout(
                text,
                (contentWidth - buttonMargin * 2).toInt(),
                true
            )
            canvas.translate(
                buttonMargin.toFloat(),
                (buttonBottom - (buttonHeight + textLayout.height) / 2).toFloat()
            )
            textLayout.draw(canvas)
            canvas.restore()
            // The download-discount badge appears only for values from 1 to 99.
            if (downloadDiscount in 1..99) {
                textPaint.textSize = DimensionUtils.spToPx(12f)
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.color = ContextCompat.getColor(context, R.color.white)
                val upToText = context.getString(R.string.download_discount_off, downloadDiscount)
                val upToTextWidth = textPaint.measureText(upToText)
                // The badge spans 10dp above and below the bulk button's top edge and uses the
                // same horizontal insets as the get-coins badge.
                purchaseDrawable.setBounds(
                    (bulkUnlockRect.right - DimensionUtils.dpToPxInt(16) - upToTextWidth - DimensionUtils.dpToPxInt(13)).toInt(),
                    (bulkUnlockRect.top - DimensionUtils.dpToPxInt(10)).toInt(),
                    (bulkUnlockRect.right - DimensionUtils.dpToPxInt(16)).toInt(),
                    (bulkUnlockRect.top + DimensionUtils.dpToPxInt(10)).toInt()
                )
                purchaseDrawable.draw(canvas)
                canvas.drawText(
                    context.getString(R.string.download_discount_off, downloadDiscount),
                    bulkUnlockRect.right - DimensionUtils.dpToPxInt(16) - upToTextWidth - DimensionUtils.dpToPxInt(6),
                    textBaseline(
                        bulkUnlockRect.top - DimensionUtils.dpToPxInt(10),
                        DimensionUtils.dpToPxInt(20)
                    ),
                    textPaint
                )
            }
            // The single-chapter button sits directly above the bulk button, with a gap of
            // rowSpacing.
            unlockChapterRect.set(
                buttonMargin.toFloat(),
                bulkUnlockRect.top - rowSpacing - buttonHeight,
                (contentWidth - buttonMargin).toFloat(),
                bulkUnlockRect.top - rowSpacing.toFloat()
            )
            textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
            canvas.drawRoundRect(unlockChapterRect, (buttonHeight / 2).toFloat(), (buttonHeight / 2).toFloat(), textPaint)
            textPaint.color = ContextCompat.getColor(context, R.color.white)
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.textSize = titleTextSize
            canvas.save()
            val text2 = context.getString(R.string.subscribe_button_unlock_chapter)
            val text2Layout = buildLayout(
                text2,
                (contentWidth - buttonMargin * 2).toInt(),
                true
            )
            // Centres the label in the chapter button, measuring from the button's bottom edge,
            // bulkUnlockRect.top - rowSpacing.
            canvas.translate(
                buttonMargin.toFloat(),
                (bulkUnlockRect.top - rowSpacing - (buttonHeight + text2Layout.height) / 2).toFloat()
            )
            text2Layout.draw(canvas)
            canvas.restore()
            // Top of the single-line toggle: 24dp plus one text size above the chapter button. It
            // is used only when the label fits on one line.
            val autoUnlockTop =
                unlockChapterRect.top - DimensionUtils.dpToPxInt(24) - autoUnlockTextSize
            // Auto unlock text
            textPaint.color =
                if (config.isNightMode()) config.textColor() else ContextCompat.getColor(context, R.color.color_A3A1A6)
            textPaint.textSize = autoUnlockTextSize
            textPaint.textAlign = Paint.Align.LEFT
            val autoUnlockText = context.getString(R.string.reader_setting_auto_unlock)
            val autoUnlockTextWidth = textPaint.measureText(autoUnlockText)
            // Width the one-line toggle would need, page margins included. If it exceeds
            // contentWidth, the label is wrapped into a left-aligned layout instead.
            val autoUnlockWidth = autoUnlockTextWidth + checkboxSize + DimensionUtils.dpToPxInt(5) + config.pageMargin() * 2
            if (autoUnlockWidth > contentWidth) {
                val x = config.pageMargin().toFloat()
                // Wrapped label width: the page minus both margins, the checkbox and its 5dp gap.
                // It matches the x translation used when drawing below.
                val autoUnlockLabelWidth = (contentWidth - config.pageMargin() * 2 - checkboxSize - DimensionUtils.dpToPxInt(5)).toInt()
                val autoUnlockLayout = buildLayout(
                    autoUnlockText,
                    autoUnlockLabelWidth,
                    false
                )
                // Despite the name, this is the top of the wrapped layout, which ends 10dp above
                // the chapter button.
                val autoUnlockBaseline =
                    unlockChapterRect.top - DimensionUtils.dpToPxInt(10) - autoUnlockLayout.height
                // The touch area pads the icon and label by 5dp and reaches the right page margin.
                autoUnlockTextRect.set(
                    x - DimensionUtils.dpToPxInt(5),
                    autoUnlockBaseline - DimensionUtils.dpToPxInt(5),
                    contentWidth - config.pageMargin().toFloat(),
                    autoUnlockBaseline + autoUnlockLayout.height + DimensionUtils.dpToPxInt(5)
                )
                // The checkbox is vertically centred against the full wrapped layout height.
                autoUnlockIconRect.set(
                    x,
                    autoUnlockBaseline + (autoUnlockLayout.height - checkboxSize) / 2,
                    x + checkboxSize,
                    autoUnlockBaseline + (autoUnlockLayout.height + checkboxSize) / 2
                )
                // The checked or unchecked icon is chosen from autoUnlockOn, given the icon rect's
                // bounds, and drawn.
                if (autoUnlockOn) autoChecked.setBounds(
                    autoUnlockIconRect.left.toInt(),
                    autoUnlockIconRect.top.toInt(),
                    autoUnlockIconRect.right.toInt(),
                    autoUnlockIconRect.bottom.toInt()
                ).apply { autoChecked.draw(canvas) }
                else autoUnChecked.setBounds(
                    autoUnlockIconRect.left.toInt(),
                    autoUnlockIconRect.top.toInt(),
                    autoUnlockIconRect.right.toInt(),
                    autoUnlockIconRect.bottom.toInt()
                ).apply { autoUnChecked.draw(canvas) }
                canvas.save()
                canvas.translate(
                    config.pageMargin() + checkboxSize.toFloat() + DimensionUtils.dpToPxInt(5),
                    autoUnlockBaseline.toFloat()
                )
                autoUnlockLayout.draw(canvas)
                canvas.restore()
            } else {
                // Centres the checkbox, the 5dp gap and the one-line label as a single group.
                val autoUnlockX = (contentWidth - checkboxSize - DimensionUtils.dpToPxInt(5) - autoUnlockTextWidth) / 2
                autoUnlockIconRect.set(
                    autoUnlockX + 0f,
                    autoUnlockTop,
                    autoUnlockX + checkboxSize.toFloat(),
                    autoUnlockTop + checkboxSize.toFloat()
                )
                if (autoUnlockOn) autoChecked.setBounds(
                    autoUnlockIconRect.left.toInt(),
                    autoUnlockIconRect.top.toInt(),
                    autoUnlockIconRect.right.toInt(),
                    autoUnlockIconRect.bottom.toInt()
                ).apply { autoChecked.draw(canvas) } else autoUnChecked.setBounds(
                    autoUnlockIconRect.left.toInt(),
                    autoUnlockIconRect.top.toInt(),
                    autoUnlockIconRect.right.toInt(),
                    autoUnlockIconRect.bottom.toInt()
                ).apply { autoUnChecked.draw(canvas) }
                // The baseline is centred within the checkbox's height, so the text lines up with
                // the icon.
                canvas.drawText(
                    autoUnlockText,
                    autoUnlockIconRect.right + DimensionUtils.dpToPxInt(5),
                    textBaseline(autoUnlockTop, checkboxSize),
                    textPaint
                )
                // The touch area's right edge is 10dp past the icon plus the label width: the 5dp
                // gap plus 5dp padding, matching the 5dp padding on the other sides.
                autoUnlockTextRect.set(
                    autoUnlockX - DimensionUtils.dpToPxInt(5),
                    autoUnlockTop - DimensionUtils.dpToPxInt(5),
                    autoUnlockIconRect.right + DimensionUtils.dpToPxInt(10) + autoUnlockTextWidth,
                    autoUnlockTop + checkboxSize + DimensionUtils.dpToPxInt(5)
                )
            }
        }
    }

    /**
     * Reports the current bounds width, which is 0 until bounds are set. Height is not overridden,
     * so the default from Drawable applies.
     */
    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }

    /**
     * Only textPaint takes the alpha, so the icon drawables keep their own opacity. invalidateSelf
     * asks the callback, if one is set, to redraw.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent because draw fills only some areas inside the bounds.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
