/*
 * Builds the special reader pages that take the place of ordinary text pages: the book's home
 * page, a loading page, an error page, a login prompt, a chapter payment page and a bulk-unlock
 * page. Each builder inflates its layout into the given ExtraView and fills it from an untyped
 * data argument, which it checks by type before use. It then installs the ExtraView callbacks:
 * onRecycle detaches the inflated root, onReDraw re-reads the PageLayout's OptionConfig to recolor
 * for day or night mode, and refreshExtraData, where present, patches the page in place. Payment
 * and unlock pages share mutable Ref boxes between their listeners and these callbacks, so a later
 * selection is seen by the click handlers that were created earlier.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager

import app.framework.common.ui.payment.SkuWrapper
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.framework.common.ui.reader_group.unlock.ReaderUnlockBulkAdapter
import app.framework.common.widgets.BlurTransformation
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout

import base.ComponentState

import colors.setAlpha

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.moonovel.app.R
import com.welvano.app.extra.ExtraView

import app.ui.binding.BookDetailBinding
import app.ui.binding.LoginBinding
import app.ui.binding.PaymentBalanceBinding
import app.ui.binding.PaymentPageBinding
import app.ui.binding.ReaderErrorBinding
import app.ui.binding.SimpleConstraintBinding
import app.ui.binding.UnlockListBinding

import app.util.DimensionUtils

import group.deny.app.analytics.AnalyticsHolder
import group.deny.reader.config.OptionConfig

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import app.reader.model.Book
import app.reader.model.ChapterDownloadItem
import app.reader.model.PaymentChannel

import page.PageLayout

import reader.ReaderBalance
import reader.ReaderPaymentData
import reader.ReaderUnlockData

import util.CollectionUtils
import com.bumptech.glide.Glide

/**
 * Holds no state of its own; every page builder keeps its state in locals captured by the lambdas
 * and listeners it installs on the ExtraView, so two pages built from this object never share
 * data.
 */
object ReaderAdvertisingManagement : CoroutineScope by CoroutineScope(Dispatchers.Main) {
    /**
     * Expects data to be a Pair of Book and Int review count. A Pair with other types returns
     * before anything is added to parentView and no callbacks are set; a non-Pair value still adds
     * the empty layout with callbacks but leaves every field unfilled.
     */
    fun readerHomePagerView(
        context: Context, data: Any?, parentView: ExtraView,
        layout: PageLayout, flItemClick: (String, String) -> Unit,
        likeAction: () -> Unit, commentAction: () -> Unit, navigateTo: (Any) -> Unit
    ) {
        val mBinding = BookDetailBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.reader_home_page_layout, parentView, false)
        )
        // Kept outside the if so that onReDraw can rebuild tags and the age icon from the same
        // book; it stays null when data is not a Pair.
        var mBook: Book? = null

        if (data is Pair<*, *>) {
            val (book, reviewNum) = data
            if (book !is Book || reviewNum !is Int) {
                // Returning here skips addView and the callback assignments below, so the
                // ExtraView keeps whatever onRecycle and onReDraw it had before.
                return
            }
            // 封面处理: the blurred background mask; if the cover fails to load, the bundled default
            // cover is decoded and blurred the same way, so the background is always a blurred
            // image.
            mBook = book

            //封面处理
            Glide.with(mBinding.mask).asBitmap().load(book.cover?.url ?: "")
                .error(
                    Glide.with(mBinding.mask).asBitmap().load(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.reader_default_cover,
                        )
                    )
                        .transform(BlurTransformation(context.applicationContext))
                )
                .placeholder(R.drawable.place_holder_cover)
                .transform(BlurTransformation(context.applicationContext))
                .listener(object : com.bumptech.glide.request.d_2<Bitmap> {
                    // Both overrides call mask2.refresh() so the overlay in front of the mask is
                    // recomputed after the image under it changes.
                    override fun a(resource: Bitmap?): Boolean {
                        mBinding.mask2.refresh()
                        return false
                    }

                    override fun b() {
                        mBinding.mask2.refresh()
                    }
                })
                .into(mBinding.mask)

            // The sharp cover uses the same URL unblurred; its callbacks also refresh mask2, since
            // that overlay sits over the cover area as well.
            Glide.with(mBinding.homePageBookCover).asBitmap()
                .load(book.cover?.url ?: "")
                .error(R.drawable.reader_default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .listener(object : com.bumptech.glide.request.d_2<Bitmap> {
                    override fun a(resource: Bitmap?): Boolean {
                        mBinding.mask2.refresh()
                        return false
                    }

                    override fun b() {
                        mBinding.mask2.refresh()
                    }
                }).into(mBinding.homePageBookCover)

            mBinding.homePageBookTitle.text = book.name

            // A positive userId marks a linked author: the name gets a trailing ">" and an
            // underline; otherwise the plain name is shown without underline.
            val authorName = book.authorName
            val authorId = book.userId
            mBinding.homePageAuthor.run {
                if (authorId > 0) {
                    text = "$authorName>"
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } else {
                    text = authorName
                }
            }
            // A blank author name hides the view entirely, whatever the userId.
            mBinding.homePageAuthor.visibility = if (authorName.isNotBlank()) View.VISIBLE else View.GONE

            // A score of 0 or below counts as unrated; otherwise doubleScore is shown to one
            // decimal, e.g. 4.56 becomes "4.6", using the device's default locale for the decimal
            // separator.
            val scoreText = if (book.score > 0f) {
                context.getString(
                    R.string.reader_page_home_score,
                    String.format("%.1f", book.doubleScore)
                )
            } else {
                context.getString(R.string.reader_page_home_no_score)
            }

            mBinding.homePageScore.text = scoreText

            // totalPv is a String, so only the exact text "0" selects the no-read message; an
            // empty string would still be passed into the read-count format.
            val bookTotalPv = book.totalPv
            mBinding.homePageReadNum.text =
                if (bookTotalPv != "0") {
                    context.getString(R.string.reader_page_home_read, bookTotalPv)
                } else {
                    context.getString(R.string.reader_page_home_no_read)
                }

            // Only status 2 is shown as finished; every other status value, including unknown
            // ones, reads as still publishing.
            val sourceString = context.getString(
                when (book.status) {
                    2 -> R.string.book_finished_briefness
                    else -> R.string.book_publishing_briefness
                }
            )
            mBinding.tvSerialStatus.text = sourceString

            // The review count goes through formatCount, so 37 reviews display as "< 50" and 1,234
            // as "1.2K".
            val reviewsString = context.getString(
                R.string.reader_page_home_reviews,
                formatCount(reviewNum)
            )

            mBinding.homePageReviews.run {
                text = reviewsString
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            // The day and night color sets here are duplicated in onReDraw below; any color change
            // has to be made in both places or a theme switch will restore the old value.
            val isNightMode = layout.optionConfig.isNightMode()
            mBinding.apply {
                if (isNightMode) {
                    tvSerialStatus.setTextColor(Color.parseColor("#4DFFFFFF"))
                    mask2.setOverlayColor(Color.parseColor("#8C000000"))
                    homePageAuthor.setTextColor(Color.parseColor("#4DFFFFFF"))
                    homePageBookTitle.setTextColor(Color.parseColor("#80FFFFFF"))
                    homePageScore.setTextColor(Color.parseColor("#80FFFFFF"))
                    homePageReadNum.setTextColor(Color.parseColor("#80FFFFFF"))
                    homePageReviews.setTextColor(Color.parseColor("#4DFFFFFF"))
                    bookDetailDesc.setTextColor(Color.parseColor("#66FFFFFF"))
                    bookDetailDescViewAll.setTextColor(Color.parseColor("#664567FF"))
                    homePageBottomTips.setTextColor(Color.parseColor("#33FFFFFF"))
                    mask3.visibility = View.VISIBLE
                } else {
                    tvSerialStatus.setTextColor(Color.parseColor("#80000000"))
                    mask2.setOverlayColor(Color.parseColor("#bbFFFFFF"))
                    homePageAuthor.setTextColor(Color.parseColor("#80000000"))
                    homePageBookTitle.setTextColor(Color.parseColor("#FF1B1B1B"))
                    homePageScore.setTextColor(Color.parseColor("#FF1B1B1B"))
                    homePageReadNum.setTextColor(Color.parseColor("#FF1B1B1B"))
                    homePageReviews.setTextColor(Color.parseColor("#80000000"))
                    bookDetailDesc.setTextColor(Color.parseColor("#CC000000"))
                    bookDetailDescViewAll.setTextColor(Color.parseColor("#FF4567FF"))
                    homePageBottomTips.setTextColor(Color.parseColor("#66000000"))
                    mask3.visibility = View.GONE
                }
            }


            // 标签
            val tagsString = book.tags
            // 标签: tags are split on commas first and only when that yields a single piece on
            // semicolons, e.g. "a;b" gives ["a;b"] then ["a", "b"], while "a,b;c" stays ["a",
            // "b;c"].
            val tagsLayout = mBinding.readerBookFl
            if (tagsString.isNotEmpty()) {
                var tags = tagsString.split(",")
                if (tags.size == 1) {
                    tags = tagsString.split(";")
                }
                // Clearing first keeps repeated builds on the same binding from stacking duplicate
                // chips.
                tagsLayout.removeAllViews()
                // Blank pieces from input such as "a,,b" are skipped; unlike onReDraw, this first
                // pass places no limit on the number of chips.
                tags.forEachIndexed { _, tag ->
                    if (tag.isBlank()) return@forEachIndexed
                    val textView = LayoutInflater.from(context).inflate(
                        R.layout.reader_item_book_tab,
                        tagsLayout,
                        false
                    ) as TextView
                    textView.text = tag
                    textView.setBackgroundResource(
                        if (layout.optionConfig.isNightMode()) {
                            R.drawable.bg_btn_solid_1affffff_14
                        } else {
                            R.drawable.bg_btn_solid_14000000_14
                        }
                    )
                    textView.setTextColor(
                        android.graphics.Color.parseColor(
                            if (layout.optionConfig.isNightMode()) "#4DFFFFFF" else "#A3000000"
                        )
                    )
                    // Each chip reports its own tag text together with the book id as a string.
                    textView.setOnClickListener { flItemClick(tag, book.id.toString()) }
                    tagsLayout.addView(textView)
                }
                tagsLayout.visibility = View.VISIBLE
            } else {
                tagsLayout.visibility = View.GONE
            }


            //简介
            mBinding.bookDetailDesc.text = book.intro.ifEmpty { context.getString(R.string.detail_no_intro) }
            // 简介: the line count is only known after layout, so it is read once just before the
            // first draw; more than six lines shows the view-all link and clamps the text to six.
            // Being one-shot, later text changes are not re-measured.
            OneShotPreDrawListener.add(mBinding.bookDetailDesc) {
                val maxLine = mBinding.bookDetailDesc.lineCount
                mBinding.bookDetailDescViewAll.visibility = if (maxLine > 6) View.VISIBLE else View.GONE
                if (maxLine > 6) {
                    mBinding.bookDetailDesc.maxLines = 6
                }

            }

            //年龄
            val ageClass = book.ageClass
            // Any non-empty ageClass shows an icon; getAgeWarningIcon maps unknown values to the
            // eighteen-plus artwork.
            if (ageClass.isNotEmpty()) {
                mBinding.homePageAgeClass.visibility = View.VISIBLE
                mBinding.homePageAgeClass.setImageResource(
                    getAgeWarningIcon(
                        ageClass,
                        isNightMode
                    )
                )
            } else {
                mBinding.homePageAgeClass.visibility = View.GONE
            }

            // Tapping the author name invokes likeAction, and tapping the reviews line invokes
            // commentAction.
            mBinding.homePageAuthor.setOnClickListener {
                likeAction()
            }
            mBinding.homePageReviews.setOnClickListener {
                commentAction()
            }
            mBinding.bookDetailDescViewAll.setOnClickListener {
                navigateTo(book)
            }
        }

        // Adding the root and setting the callbacks happen for every data shape except a mistyped
        // Pair, which returned earlier.
        parentView.addView(mBinding.rootView)
        parentView.onRecycle = { parentView.removeView(mBinding.rootView) }
        // Re-applies the theme of the page layout passed in when the view was created
        parentView.onReDraw = {
            mBinding.apply {
                if (layout.optionConfig.isNightMode()) {
                    tvSerialStatus.setTextColor(Color.parseColor("#4DFFFFFF"))
                    mask2.setOverlayColor(Color.parseColor("#8C000000"))
                    homePageAuthor.setTextColor(Color.parseColor("#4DFFFFFF"))
                    homePageBookTitle.setTextColor(Color.parseColor("#80FFFFFF"))
                    homePageScore.setTextColor(Color.parseColor("#80FFFFFF"))
                    homePageReadNum.setTextColor(Color.parseColor("#80FFFFFF"))
                    homePageReviews.setTextColor(Color.parseColor("#4DFFFFFF"))
                    bookDetailDesc.setTextColor(Color.parseColor("#66FFFFFF"))
                    bookDetailDescViewAll.setTextColor(Color.parseColor("#664567FF"))
                    homePageBottomTips.setTextColor(Color.parseColor("#33FFFFFF"))
                    mask3.visibility = View.VISIBLE
                } else {
                    tvSerialStatus.setTextColor(Color.parseColor("#80000000"))
                    mask2.setOverlayColor(Color.parseColor("#bbFFFFFF"))
                    homePageAuthor.setTextColor(Color.parseColor("#80000000"))
                    homePageBookTitle.setTextColor(Color.parseColor("#FF1B1B1B"))
                    homePageScore.setTextColor(Color.parseColor("#FF1B1B1B"))
                    homePageReadNum.setTextColor(Color.parseColor("#FF1B1B1B"))
                    homePageReviews.setTextColor(Color.parseColor("#80000000"))
                    bookDetailDesc.setTextColor(Color.parseColor("#CC000000"))
                    bookDetailDescViewAll.setTextColor(Color.parseColor("#FF4567FF"))
                    homePageBottomTips.setTextColor(Color.parseColor("#66000000"))
                    mask3.visibility = View.GONE
                }
            }
            val element = mBook
            if (element != null) {
                // 标签
                val tagsString = element.tags
                val tagsLayout = mBinding.readerBookFl
                if (tagsString.isNotEmpty()) {
                    var tags = tagsString.split(",")
                    if (tags.size == 1) {
                        tags = tagsString.split(";")
                    }
                    tagsLayout.removeAllViews()
                    tags.forEachIndexed { _, tag ->
                        if (tag.isBlank()) return@forEachIndexed
                        // On redraw at most five chips are kept: once five children exist every
                        // further tag is skipped, so a book with eight tags shows eight after the
                        // first build but five after a theme change.
                        if (tagsLayout.childCount > 4) return@forEachIndexed
                        val textView = LayoutInflater.from(context).inflate(
                            R.layout.reader_item_book_tab,
                            tagsLayout,
                            false
                        ) as TextView
                        textView.text = tag
                        textView.setBackgroundResource(
                            if (layout.optionConfig.isNightMode()) {
                                R.drawable.bg_btn_solid_1affffff_14
                            } else {
                                R.drawable.bg_btn_solid_14000000_14
                            }
                        )
                        textView.setTextColor(
                            android.graphics.Color.parseColor(
                                if (layout.optionConfig.isNightMode()) "#4DFFFFFF" else "#A3000000"
                            )
                        )
                        textView.setOnClickListener {
                            flItemClick(tag, element.id.toString())
                        }
                        tagsLayout.addView(textView)
                    }
                    tagsLayout.visibility = View.VISIBLE
                } else {
                    tagsLayout.visibility = View.GONE
                }
                val ageClass = element.ageClass
                if (ageClass.isNotEmpty()) {
                    mBinding.homePageAgeClass.visibility = View.VISIBLE
                    mBinding.homePageAgeClass.setImageResource(
                        getAgeWarningIcon(
                            ageClass,
                            layout.optionConfig.isNightMode()
                        )
                    )
                } else {
                    mBinding.homePageAgeClass.visibility = View.GONE
                }
            }
        }
        // Only the review count is patched; a Pair whose second value is not an Int is ignored.
        // The underline set at build time stays because paintFlags is not touched here.
        parentView.refreshExtraData = { obj ->
            if (obj is Pair<*, *>) {
                val second = obj.second
                if (second is Int) {
                    val reviewsString = context.getString(
                        R.string.reader_page_home_reviews,
                        formatCount(second)
                    )

                    mBinding.homePageReviews.run {
                        text = reviewsString
                    }
                }
            }
        }
    }

    /**
     * Exact string match on "17+", "13+" and "10+"; any other value, such as "18+" or "16+", falls
     * to the eighteen-plus icon, each in a night or reader variant.
     */
    fun getAgeWarningIcon(ageClass: String, isNightMode: Boolean): Int {
        return when (ageClass) {
            "17+" -> if (isNightMode) R.drawable.ic_book_detail_age_warning_seventeen_plus_night else R.drawable.ic_book_detail_age_warning_seventeen_plus_reader
            "13+" -> if (isNightMode) R.drawable.ic_book_detail_age_warning_thirteen_plus_nigth else R.drawable.ic_book_detail_age_warning_thirteen_plus_reader
            "10+" -> if (isNightMode) R.drawable.ic_book_detail_age_warning_ten_plus_night else R.drawable.ic_book_detail_age_warning_ten_plus_reader
            else -> if (isNightMode) R.drawable.ic_book_detail_age_warning_eighteen_plus_nigth else R.drawable.ic_book_detail_age_warning_eighteen_plus_reader
        }
    }

    /**
     * The loading page has nothing to recolor or update, so onReDraw is a no-op and
     * refreshExtraData is left as it was.
     */
    fun readerLoadingView(context: Context, parentView: ExtraView) {
        val mBinding = SimpleConstraintBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.reader_loading_page_layout, parentView, false)
        )
        parentView.addView(mBinding.rootLayout)
        parentView.onRecycle = { parentView.removeView(mBinding.rootLayout) }
        parentView.onReDraw = { }
    }

    /**
     * The retry button passes back the same errorData the page was built with, so the caller can
     * repeat the request that failed.
     */
    fun readerErrorView(
        context: Context, errorData: Any?, parentView: ExtraView,
        retryAction: (Any?) -> Unit
    ) {
        val mBinding = ReaderErrorBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.reader_error_layout, parentView, false)
        )
        mBinding.errorButton.setOnClickListener {
            retryAction(errorData)
        }

        parentView.addView(mBinding.root)
        parentView.onRecycle = { parentView.removeView(mBinding.root) }
        parentView.onReDraw = { }
    }

    fun readerLoginView(
        context: Context,
        parentView: ExtraView,
        facebookLogin: () -> Unit,
        googleLogin: () -> Unit,
        layout: PageLayout
    ) {
        val mBinding = LoginBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.reader_login_layout, parentView, false)
        )
        mBinding.loginBtn.setOnClickListener { facebookLogin() }
        mBinding.loginFacebookBtn.setOnClickListener { googleLogin() }
        // Assigning rather than OR-ing replaces every paint flag with the underline alone, which
        // also clears anti-aliasing; the next line turns anti-aliasing back on.
        mBinding.loginBtn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.loginBtn.paint.isAntiAlias = true

        // Theme is applied once now and again on every redraw from the same OptionConfig.
        applyLoginTheme(mBinding, layout.optionConfig, context)

        parentView.addView(mBinding.root)
        parentView.onRecycle = { parentView.removeView(mBinding.root) }
        parentView.onReDraw = {
            applyLoginTheme(
                mBinding,
                layout.optionConfig,
                context
            )
        }
    }

    /**
     * Shares four Ref boxes among the purchase button listener, the list item listener and the
     * refresh callback, so a channel or product chosen later is what the purchase path reads. All
     * setup beyond the state helper and theme happens only when paymentData is a
     * ReaderPaymentData.
     */
    fun readerPaymentView(
        context: Context,
        paymentData: Any?,
        parentView: ExtraView,
        startPay: (String, String, String, Boolean, String, String) -> Unit,
        purchasePartRecharge: () -> Unit,
        bannerVisible: (String, String, String, Boolean, String, String) -> Unit,
        openCoinShop: () -> Unit,
        openMonthlyShop: () -> Unit,
        layout: PageLayout
    ) {
        val mBinding = PaymentPageBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.reader_payment_layout, parentView, false)
        )
        // 加载状态
        val mStateHelper = DefaultStateHelper(mBinding.pageState)
        mStateHelper.setEmptyState(R.drawable.img_list_empty_state, context.getString(R.string.there_is_nothing))
        mStateHelper.setErrorState(context.getString(R.string.something_went_wrong)) {
            purchasePartRecharge()
        }

        // Binding only happens when the view tree already has a lifecycle owner; without one the
        // helper is never bound and onRecycle finds nothing to undo.
        ViewTreeLifecycleOwner.get(parentView)?.let {
            mStateHelper.bindLifecycle(it)
        }

        val bottomLayoutChange = BottomMarkLayoutListener(mBinding)
        mBinding.productList.addOnLayoutChangeListener(bottomLayoutChange)

        applyPaymentTheme(context, layout, mBinding)

        val controller = ReaderPaymentDialogController(layout)
        // Each Ref is a mutable box captured by reference: mPayProduct is set by the controller
        // when a product is picked, curPaymentChannel and currPlatform describe the active
        // channel, and selectChannel holds the channel key last sent to the controller.
        var mPayProduct: Ref.ObjectRef<SkuWrapper?> = Ref.ObjectRef()
        var curPaymentChannel: Ref.ObjectRef<PaymentChannel?> = Ref.ObjectRef()
        var currPlatform: Ref.ObjectRef<String> = Ref.ObjectRef()
        currPlatform.element = ""
        var selectChannel: Ref.ObjectRef<String> = Ref.ObjectRef()
        selectChannel.element = ""

        if (paymentData != null && paymentData is ReaderPaymentData) {
            val data = paymentData
            if (data.paymentChannels.isNotEmpty()) {
                // The first channel seeds the active channel and platform, while selectChannel
                // below comes from defaultSelectChannel; the two are reconciled only when
                // refreshExtraData sees a different default or an explicit channel string.
                curPaymentChannel.element = data.paymentChannels[0]
                currPlatform.element = curPaymentChannel.element?.platform
            }

            applyPaymentState(data, mStateHelper, context)

            val balance = data.balance
            if (balance != null) {
                // Prices are compared as strings, so a discount is shown whenever realPrice and
                // originalPrice print differently, e.g. 40 against 50.
                val realPrice = balance.realPrice.toString()
                val originalNum = balance.originalPrice.toString()
                val hasDiscount = realPrice != originalNum

                val originText = context.getString(R.string.subscribe_chapter_price_origin, originalNum)
                // Type 4 describes the price as covering the whole book and also hides the
                // auto-unlock option below; every other type describes the current chapter.
                val descriptionText = when (balance.type) {
                    4 -> context.getString(R.string.subscribe_chapter_price_all)
                    else -> context.getString(R.string.subscribe_chapter_price_this)
                }

                setPriceText(descriptionText, realPrice, context, hasDiscount, originText, binding = mBinding.balanceHeader)

                mBinding.balanceHeader.coinCount.text = balance.coin.toString()
                mBinding.balanceHeader.premiumCount.text = balance.premium.toString()
                mBinding.balanceHeader.dedicatedPremiumCount.text = balance.dedicatedPremium.toString()

                mBinding.paymentAutoUnlock.visibility =
                    if (balance.type != 4) View.VISIBLE else View.GONE
            }

            // The listener gets the Ref boxes themselves, not their current values, so it sees
            // later changes to product, channel and platform.
            val onPurchaseClickListener =
                PaymentChannelClickListener(mPayProduct, startPay, mBinding, paymentData, curPaymentChannel, currPlatform)
            mBinding.startPurchase.setOnClickListener(onPurchaseClickListener)

            // The price shown is product.price divided by 100 and formatted with its currency,
            // e.g. 499 becomes 4.99; a non-null sku price string replaces it.
            controller.updatePayProduct = { product: SkuWrapper ->
                mPayProduct.element = product
                var price = CollectionUtils.formatPrice(product.product.price / 100f, product.product.currency)
                product.sku?.price?.let { price = it }
                mBinding.startPurchase.text = context.getString(
                    R.string.pay_dia_confirm_and_pay,
                    price
                )
            }

            // Every visibility change logs event_banner_show with a fixed position value and the
            // banner id, then forwards all six arguments unchanged to bannerVisible.
            controller.bannerVisibleChangeListener =
                { bannerType: String, bannerId: String, bannerPosition: String, visible: Boolean, eventId: String, groupId: String ->
                    AnalyticsHolder.mFbLogger.logEvent(
                        "event_banner_show",
                        bundleOf(
                            "position" to "29",
                            "event_id" to bannerId
                        )
                    )
                    bannerVisible(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
                }
            controller.onEpoxyItemClickedListener = ReaderPaymentEpoxyClickListener(
                controller,
                openMonthlyShop,
                context,
                openCoinShop,
                startPay,
                mBinding,
                paymentData,
                curPaymentChannel, currPlatform
            )

            // Data must be set on the controller before updateCurrentChannel so the channel change
            // is applied against this data.
            controller.readerPaymentData = data
            selectChannel.element = data.defaultSelectChannel
            controller.updateCurrentChannel(selectChannel.element)

            mBinding.productList.setAdapter(controller.adapter)
            // With no item animator, data updates from refreshExtraData rebind rows without
            // animated transitions.
            mBinding.productList.itemAnimator = null
            mBinding.productList.addItemDecoration(ReaderPaymentItemDecoration())
        }

        parentView.addView(mBinding.root)
        // Detaches mStateHelper from the view tree's lifecycle and clears its owner before the
        // page is removed, so the helper is not held by a lifecycle that outlives the page.
        parentView.onRecycle = {
            ViewTreeLifecycleOwner.get(parentView)?.let {
                it.lifecycle.removeObserver(mStateHelper)
                mStateHelper.lifecycleOwner = null
            }
            parentView.removeView(mBinding.root)
        }
        parentView.onReDraw = {
            applyPaymentTheme(context, layout, mBinding)
            controller.layout = layout
        }

        // Accepts either a fresh ReaderPaymentData, which replaces the controller's data and
        // re-applies the loading state, or a String channel key chosen by the user; null and other
        // types are ignored.
        parentView.refreshExtraData = inner@ { innerData: Any? ->
            if (innerData == null) return@inner
            if (innerData is ReaderPaymentData) {
                // 适配器的数据更新
                applyPaymentState(innerData, mStateHelper, context)

                controller.readerPaymentData = innerData

                // The channel is reselected only when the default actually changes, so a refresh
                // with the same default keeps the user's current choice; an unmatched key leaves
                // curPaymentChannel null and currPlatform empty.
                if (innerData.defaultSelectChannel != selectChannel.element) {
                    selectChannel.element = innerData.defaultSelectChannel
                    controller.updateCurrentChannel(selectChannel.element)

                    curPaymentChannel.element =
                        innerData.paymentChannels.firstOrNull { it.channel == selectChannel.element }
                    currPlatform.element = curPaymentChannel.element?.platform ?: ""
                }
                return@inner
            }

            if (innerData is String) {
                selectChannel.element = innerData
                controller.updateCurrentChannel(innerData)

                // A channel string is looked up in the paymentData the page was first built with,
                // not in data delivered by a later refresh, so channels added after build are not
                // found.
                if (paymentData != null && paymentData is ReaderPaymentData) {
                    curPaymentChannel.element = paymentData.paymentChannels.firstOrNull { channel ->
                        channel.channel == innerData
                    }
                    currPlatform.element = curPaymentChannel.element?.platform ?: ""
                }
            }
        }
    }

    /**
     * Gradient masks are tinted from the page background so they fade into it; when the background
     * is not a ColorDrawable the masks keep whatever colors they already had.
     */
    fun applyPaymentTheme(
        context: Context,
        settings: PageLayout,
        binding: PaymentPageBinding
    ) {
        binding.paymentAutoUnlock.setTextColor(settings.optionConfig.textColor())
        val background = settings.optionConfig.background(context)
        binding.bgView.background = background

        if (background is ColorDrawable) {
            // The same background color is used at several alpha values, e.g. 252 down to 5 for
            // the balance mask, and 252, 232 and 200 in the stacked bottom masks, which meet at
            // matching alphas.
            binding.balanceMark.setGradientColors(
                background.color.setAlpha(252),
                background.color.setAlpha(5)
            )
            binding.balanceMark1.setGradientColors(
                background.color.setAlpha(252),
                background.color.setAlpha(1)
            )
            binding.bottomMark3.setGradientColors(
                background.color.setAlpha(200),
                background.color.setAlpha(1)
            )
            binding.bottomMark.setGradientColors(
                background.color.setAlpha(232),
                background.color.setAlpha(200)
            )
            binding.bottomMark2.setGradientColors(
                background.color.setAlpha(252),
                background.color.setAlpha(232)
            )
        }
    }

    /**
     * Maps the component state onto the helper: Loading2 shows the spinner, Success the list,
     * Empty the empty view and Error a message built from the error's message and code.
     */
    fun applyPaymentState(
        paymentData: ReaderPaymentData,
        stateHelper: DefaultStateHelper,
        context: Context
    ) {
        when (paymentData.paymentState) {
            ComponentState.Loading2 -> {
                stateHelper.showLoading()
            }
            ComponentState.Success -> {
                stateHelper.showContent()
            }
            ComponentState.Empty -> {
                stateHelper.showEmpty()
            }
            is ComponentState.Error -> {
                val error = paymentData.paymentState as ComponentState.Error
                stateHelper.showError(androidx.sqlite.db.framework.DataHelpers.errorMessage(context, error.message, error.code))
                // Loading is hidden after the error is shown so a spinner from a previous Loading2
                // state does not stay on top of the error view.
                stateHelper.hideLoading()
            }
        }
    }

    /**
     * Only a ReaderUnlockData with a non-null balance and a non-empty download list gets a price,
     * a grid and an unlock button; otherwise the page is added with only its theme applied.
     */
    fun readerUnlockView(
        context: Context,
        paymentData: Any?,
        parentView: ExtraView,
        layout: PageLayout,
        unlockAction: (Int, Int, Int, Int) -> Unit
    ) {
        val mBinding = UnlockListBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.reader_unlock_layout, parentView, false)
        )
        parentView.addView(mBinding.rootView)

        applyUnlockTheme(context, layout, mBinding)

        // The adapter is created outside the type check so onReDraw can refresh it even when no
        // data was bound.
        val unlockAdapter = ReaderUnlockBulkAdapter(layout)
        if (paymentData is ReaderUnlockData) {
            val newData = paymentData

            val unlockStateHelper = mBinding.unlockPageState
            unlockStateHelper.setState(StatusLayout.State.CONTENT, false)

            val balance = newData.balance
            if (balance != null) {
                val header = mBinding.paymentBalanceHeader
                header.coinCount.text = balance.coin.toString()
                header.premiumCount.text = balance.premium.toString()
                header.dedicatedPremiumCount.text = balance.dedicatedPremium.toString()

                mBinding.autoUnlock.visibility = when (balance.type) {
                    4 -> View.GONE
                    else -> View.VISIBLE
                }

                val downloadData = newData.downloadList
                if (downloadData.data.isNotEmpty()) {
                    // indexOfFirst yields -1 when no item's chapterNum equals defaultSelected, and
                    // maxOf turns that into 0, so the first item is selected, e.g. defaultSelected
                    // 20 among chapterNums 1, 5, 10 selects index 0.
                    val selectedPosition = maxOf(
                        CollectionUtils.indexOfFirst(downloadData.data) { downloadData.defaultSelected == it.chapterNum },
                        0
                    )

                    unlockAdapter.setNewData(downloadData.data)
                    // Notifies only when the selection actually moves, avoiding a full rebind when
                    // the adapter already points at the same index.
                    if (selectedPosition != unlockAdapter.selectedPosition) {
                        unlockAdapter.selectedPosition = selectedPosition
                        unlockAdapter.notifyDataSetChanged()
                    }

                    // The selected item lives in a Ref so the item click listener and
                    // UnlockClickListener share it; a later tap updates what the unlock button
                    // acts on.
                    val selectedItem = Ref.ObjectRef<ChapterDownloadItem>().apply {
                        this.element = downloadData.data[selectedPosition]
                    }

                    bindUnlockPrice(context, balance, selectedItem.element, mBinding)

                    // Three columns; the grid uses the same adapter that onReDraw recolors.
                    val gridLayoutManager = GridLayoutManager(context, 3)
                    mBinding.unlockList.apply {
                        layoutManager = gridLayoutManager
                        adapter = unlockAdapter
                    }

                    // A tap selects the item, moves the adapter's highlight and recomputes the
                    // price text and button label against the balance captured at build time.
                    mBinding.unlockList.addOnItemTouchListener(object : OnItemClickListener() {
                        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                            val itemData = adapter?.data?.get(position)
                            if (itemData is ChapterDownloadItem) {
                                selectedItem.element = itemData
                                val curAdapter = adapter as ReaderUnlockBulkAdapter
                                if (position != curAdapter.selectedPosition) {
                                    curAdapter.selectedPosition = position
                                    curAdapter.notifyDataSetChanged()
                                }
                                bindUnlockPrice(context, balance, itemData, mBinding)
                            }
                        }
                    })

                    val unlockClickListener = UnlockClickListener(unlockAction, selectedItem, balance, mBinding)
                    mBinding.bulkUnlockButton.setOnClickListener(unlockClickListener)
                }
            }
        }

        parentView.onRecycle = { parentView.removeView(mBinding.rootView) }
        // Reassigns the captured layout and rebinds every row so item colors follow the current
        // theme, then recolors the page itself.
        parentView.onReDraw = {
            unlockAdapter.layout = layout
            unlockAdapter.notifyDataSetChanged()
            applyUnlockTheme(context, layout, mBinding)
        }
    }

    /**
     * As with the payment page, the two balance masks are tinted only when the background is a
     * ColorDrawable.
     */
    fun applyUnlockTheme(
        context: Context,
        settings: PageLayout,
        binding: UnlockListBinding
    ) {
        binding.autoUnlock.setTextColor(settings.optionConfig.textColor())
        val background = settings.optionConfig.background(context)
        binding.paymentBg.background = background

        if (background is ColorDrawable) {
            binding.unlockBalanceMark.setGradientColors(
                background.color.setAlpha(252),
                background.color.setAlpha(5)
            )
            binding.unlockBalanceMarkAlt.setGradientColors(
                background.color.setAlpha(252),
                background.color.setAlpha(1)
            )
        }
    }

    /**
     * Counts below 50 show "< 50" and 50 to 999 exactly; larger counts are scaled and floored to
     * one decimal, e.g. 1,999 gives "1.9K", 1,000 gives "1K" and 2,500,000 gives "2.5M". Negative
     * counts fall into the last branch, and the decimal separator follows the device locale.
     */
    fun formatCount(countNum: Int) = when (countNum) {
        in 0 until 50 -> "< 50"
        in 50..999 -> countNum.toString()
        in 1000..999_999 -> DecimalFormat("#.#K").apply { roundingMode = RoundingMode.FLOOR }
            .format(countNum / 1000.0)

        in 1_000_000..999_999_999 -> DecimalFormat("#.#M").apply { roundingMode = RoundingMode.FLOOR }
            .format(countNum / 1_000_000.0)

        else -> DecimalFormat("#.#B").apply { roundingMode = RoundingMode.FLOOR }
            .format(countNum / 1_000_000_000.0)
    }

    /**
     * Builds the balance line from one of two format strings and styles it by finding the price
     * texts inside the formatted result, so the substitution must leave realPrice and originText
     * verbatim in the output.
     */
    fun setPriceText(
        nextStr: String,
        realPrice: String,
        context: Context,
        discount: Boolean,
        originText: String,
        binding: PaymentBalanceBinding
    ) {
        val prefix = if (discount) {
            context.getString(
                R.string.subscribe_chapter_price_hint1,
                realPrice,
                originText,
                nextStr
            )
        } else {
            context.getString(
                R.string.subscribe_chapter_price_hint2,
                realPrice,
                nextStr
            )
        }
        val sb = SpannableStringBuilder(prefix)
        // indexOf finds the first occurrence, so if the same digits appear earlier in the string,
        // e.g. inside nextStr, the bold span lands there instead of on the price.
        val priceStart = prefix.indexOf(realPrice)
        val priceEnd = priceStart + realPrice.length
        sb.setSpan(StyleSpan(Typeface.BOLD), priceStart, priceEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.color_555555)
            ),
            priceStart, priceEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // With a discount the original price text is shrunk to 10sp and greyed, and struck through
        // from its second to its next-to-last character, so its first and last characters stay
        // unstruck.
        if (discount) {
            val priceSaleStart = prefix.indexOf(originText)
            val priceSaleEnd = priceSaleStart + originText.length
            sb.setSpan(
                AbsoluteSizeSpan(DimensionUtils.spToPx(10f).toInt()),
                priceSaleStart, priceSaleEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                StrikethroughSpan(),
                priceSaleStart + 1, priceSaleEnd - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.color_999999)
                ),
                priceSaleStart, priceSaleEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.balanceDesc.text = sb
    }

    fun applyLoginTheme(
        binding: LoginBinding,
        optionConfig: OptionConfig,
        context: Context
    ) {
        // Title color and background come from the reader's OptionConfig, and the login mask
        // gradient is drawn only for a plain color background.
        binding.loginTitle.setTextColor(optionConfig.textColor())
        val background = optionConfig.background(context)
        binding.loginBg.background = background

        val background2 = optionConfig.background(context)
        if (background2 is ColorDrawable) {
            binding.loginMarkBg.setGradientColors(
                background2.color.setAlpha(252),
                background2.color.setAlpha(5)
            )
        }
    }

    /**
     * Describes the chosen download option and labels the button by whether the combined balance
     * covers it.
     */
    fun bindUnlockPrice(
        context: Context,
        balance: ReaderBalance,
        item: ChapterDownloadItem,
        unlockListBinding: UnlockListBinding
    ) {
        val realPrice: String = item.realPrice.toString()
        val originalNum: String = item.originPrice.toString()
        val hasDiscount = realPrice != originalNum

        val originText = context.getString(R.string.subscribe_chapter_price_origin, originalNum)
        // Type 4 reads as the whole book; otherwise a chapterNum of exactly 1 uses the
        // single-chapter wording and any other count the batch wording with that count.
        val chapterDesc = when {
            item.type == 4 -> context.getString(R.string.subscribe_chapter_price_all)
            item.chapterNum == 1 -> context.getString(
                R.string.subscribe_chapter_price_next_single,
                item.chapterNum
            )
            else -> context.getString(
                R.string.subscribe_chapter_price_next_batch,
                item.chapterNum
            )
        }
        setPriceText(chapterDesc, realPrice, context, hasDiscount, originText, binding = unlockListBinding.paymentBalanceHeader)

        // All three balances are summed and compared with the real price, e.g. 30 coins, 10
        // premium and 5 dedicated give 45, so a price of 45 shows continue reading and 50 shows
        // pay now.
        val balanceCount: Int = balance.coin + balance.premium + balance.dedicatedPremium
        val btnText = if (item.realPrice <= balanceCount) {
            context.getString(R.string.reader_unlock_bulk_continue_reading)
        } else {
            context.getString(R.string.reader_unlock_bulk_pay_now)
        }
        unlockListBinding.bulkUnlockButton.text = btnText
    }
}
