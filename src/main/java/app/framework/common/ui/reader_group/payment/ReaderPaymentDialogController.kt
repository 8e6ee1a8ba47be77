/*
 * Builds the Epoxy models of a reader payment dialog: an optional activity banner, a week-card
 * item, a titled list of regular SKUs and, with two or more channels, a titled channel carousel.
 * setReaderPaymentData and updateCurrentChannel pick a default SKU, hand it to updatePayProduct
 * and request a rebuild; updateCurrentSku does the same for a chosen index. Clicks reach the
 * EpoxyOnItemClickListener as numeric action codes with the clicked item as data. Nothing is built
 * unless both the SKU and channel lists are non-empty.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.mine.WeekCardProduct
import app.framework.common.ui.payment.SkuWrapper
import app.framework.common.ui.payment.epoxy_models.PaymentChannelCarouselModel_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListDialogItem
import app.framework.common.ui.payment.epoxy_models.PaymentWeekSkuDialogItemModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelTitleModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentHeaderModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuListTitleDialogItem_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuModel
import app.reader.model.ActListResponse
import app.reader.model.PaymentChannel
import com.airbnb.epoxy.EpoxyController
import com.elritix.domain.model.PurchaseProduct
import layout.PageLayout
import reader.ReaderPaymentData

class ReaderPaymentDialogController(var mLayout: PageLayout) : EpoxyController() {

    /**
     * True after new data or a channel change and false once updateCurrentSku runs; passed on to
     * the SKU list item.
     */
    private var firstSelect = true

    /**
     * Channel code compared with each channel to mark it selected; it is also part of every SKU
     * model id, so a channel change gives those models new ids.
     */
    private var currentSelectedChannel: String? = null

    /**
     * Index passed as selectPos to the week-card item, the SKU list and its items;
     * updateCurrentChannel resets it to 0, and computeSelectPos overwrites it only when it finds
     * an index in range.
     */
    private var currentSelectedSku = 0

    private var skus: List<SkuWrapper> = emptyList()

    private var paymentChannels: List<PaymentChannel>? = null

    private var actOperation: ActListResponse? = null

    private var weekCardProduct: WeekCardProduct? = null

    /**
     * Called when the header banner's visibility changes, with the literal "2" followed by the
     * operation's id, pop position, the visibility, event id and group id.
     */
    var bannerVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? =
        null

    /**
     * Receives the SKU wrapper treated as selected after data, channel or SKU changes.
     */
    var updatePayProduct: Function1<SkuWrapper?, Unit>? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * Among non-WEEK SKUs, picks the one with the smallest positive weight; zero or negative
     * weights count as Int.MAX_VALUE, and ties keep the earliest. If the pick has no positive
     * weight, the first isDefault SKU is used instead, and if there is none the index is left
     * unchanged. Example: weights 0, 5, 3 give min 5 and then 3, so index 2 is chosen. Weights 0,
     * 0 leave pn[0] with weight 0, so isDefault decides. The index counts only non-WEEK SKUs.
     */
    private fun computeSelectPos() {
        val pn = skus.filter { item -> item.product.type != PurchaseProduct.ProductType.WEEK }
        var t: SkuWrapper? = null
        if (pn.isNotEmpty()) {
            t = pn[0]
            var min = pn[0].product.weight.takeIf { it > 0 } ?: Int.MAX_VALUE
            pn.drop(1).forEach {
                val curWeight = it.product.weight.takeIf { weight -> weight > 0 } ?: Int.MAX_VALUE
                if (min > curWeight) {
                    min = curWeight
                    t = it
                }
            }
        }
        var userSkuPos = t?.product?.weight ?: 0
        var selectIndex = -1
        if (userSkuPos > 0) {
            t?.let { selectIndex = pn.indexOf(it) }
        }
        if (selectIndex < 0) {
            selectIndex = pn.firstOrNull { skuWrapper ->
                skuWrapper.product.isDefault
            }?.let { pn.indexOf(it) } ?: -1
        }
        if (selectIndex in pn.indices) {
            currentSelectedSku = selectIndex
        }
    }

    private fun onItemClicked(action: Int = 15, data: Any? = null, extra: String? = null) {
        epoxyOnItemClickListener?.onClick(action, data, extra)
    }

    /**
     * An empty SKU list returns before any callback or rebuild, so the models already built stay
     * as they are.
     */
    private fun setDefaultSku() {
        if (skus.isEmpty()) return
        computeSelectPos()
        updatePayProduct?.invoke(skus[currentSelectedSku])
        requestModelBuild()
    }

    override fun buildModels() {
        if (skus.isEmpty()) return
        if (paymentChannels.isNullOrEmpty()) {
            return
        }
        // Only the first operation of the activity list becomes a banner.
        actOperation?.operations?.let { actList ->
            if (actList.isNotEmpty()) {
                add(
                    ReaderPaymentHeaderModel().also {
                        it.defaultId()
                        it.operation(actList[0])
                        it.clickListener { operation ->
                            onItemClicked(33, operation)
                        }
                        it.visibleChangeListener { visible, operation ->
                            bannerVisibleChangeListener?.invoke(
                                "2",
                                operation.id.toString(),
                                operation.popPosition.toString(),
                                visible,
                                operation.eventId,
                                operation.groupId.toString()
                            )
                        }
                    }
                )
            }
        }

        // 周卡
        val weekCardSku = skus.firstOrNull {
            // The isNotEmpty check stops a SKU with an empty id from being taken as the week card.
            it.product.id == weekCardProduct?.cardList?.productId && it.product.id.isNotEmpty()
        }
        weekCardSku?.let {
            add(
                PaymentWeekSkuDialogItemModel().also { p ->
                    p.defaultId()
                    // realIndex is the position in the full SKU list, including the week card.
                    p.realIndex(skus.indexOf(it))
                    p.selectPos(currentSelectedSku)
                    p.product(it)
                    // A match requires cardList.productId to equal a non-empty id, so cardList is
                    // not null at this point.
                    p.cardList(weekCardProduct?.cardList!!)
                    p.listener {
                        epoxyOnItemClickListener?.onClick(13, weekCardSku, null)
                    }
                }
            )
        }

        // 普通sku
        if (skus.size > 1) {
            // The title and list appear only with more than one SKU in total, week card included.
            // For the title, discounts 10, 20, 20 give maxDiscount 20 with the second SKU's flag,
            // because only a strictly larger discount replaces it. With no positive discount, the
            // flag stays false and the discount stays 0.
            val item = ReaderPaymentSkuListTitleDialogItem_().apply {
                defaultId()
                nightMode(mLayout.theme.isNightMode())
                // flag of the first sku with the largest positive discount
                var flag = false
                var maxDiscount = 0
                skus.filter { it.product.type != PurchaseProduct.ProductType.WEEK }
                    .forEach {
                        if (it.product.discount > maxDiscount) {
                            flag = it.product.discountFlag
                            maxDiscount = it.product.discount
                        }
                    }
                showDiscount(flag)
                discount(maxDiscount)
            }
            add(
                item
            )
            add(
                PaymentSkuListDialogItem().also {
                    it.defaultId()
                    it.firstSelect(firstSelect)
                    it.selectPos(currentSelectedSku)
                    // Each item's realIndex is its position among non-WEEK SKUs; a click forwards
                    // the position the item reports, with action 32.
                    it.models(
                        skus.filter { sku ->
                            sku.product.type != PurchaseProduct.ProductType.WEEK
                        }.mapIndexed { index, skuWrapper ->
                            ReaderPaymentSkuModel()
                                .themeId(mLayout.theme.themeId())
                                .id("paymentSkuItem ${skuWrapper.product.id} $currentSelectedChannel")
                                .realIndex(index)
                                .selectPos(currentSelectedSku)
                                .product(skuWrapper)
                                .listener { position ->
                                    epoxyOnItemClickListener?.onClick(32, position, null)
                                }
                        }
                    )
                }
            )
        }

        // The channel title and carousel appear only with at least two channels. The decoration
        // gets this same list, so its last-position check matches the carousel.
        paymentChannels?.takeIf { it.size > 1 }?.let { channels ->
            add(
                ReaderPaymentChannelTitleModel().also {
                    it.defaultId()
                    it.nightMode(
                        mLayout.theme.isNightMode()
                    )
                }
            )
            add(
                PaymentChannelCarouselModel_().also { carouselModel ->
                    carouselModel.defaultId()
                    carouselModel.applyDefaults()
                    carouselModel.itemDecoration(PaymentChannelItemDecoration(channels))
                    carouselModel.models(
                        channels.map { paymentChannel ->
                            ReaderPaymentChannelDialogItem_()
                                .id("paymentChannelDialogItem ${paymentChannel.code}")
                                .nightMode(mLayout.theme.isNightMode())
                                .themeId(mLayout.theme.themeId())
                                .channel(paymentChannel)
                                .apply {
                                    if (skus.size == 1 && skus[0].product.type == PurchaseProduct.ProductType.FUELBAG) {
                                        labelVisibility(4)
                                    }
                                }
                                .selected(currentSelectedChannel == paymentChannel.code)
                                .single(channels.size == 1)
                                .listener { channel: String ->
                                    onItemClicked(data = channel)
                                }
                        }
                    )
                }
            )
        }
    }

    /**
     * A rebuild is needed because night mode and the theme id are read from the layout while
     * models are built.
     */
    fun setLayout(layout: PageLayout) {
        mLayout = layout
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        // No rebuild is needed, because the click lambdas read this field at the moment of the
        // click.
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setReaderPaymentData(readerPaymentData: ReaderPaymentData) {
        skus = readerPaymentData.skus
        paymentChannels = readerPaymentData.paymentChannels
        actOperation = readerPaymentData.actOperation
        weekCardProduct = readerPaymentData.weekCardProduct
        setDefaultSku()
    }

    /**
     * Resetting the index to 0 first means the first SKU is reported whenever computeSelectPos
     * finds no candidate.
     */
    fun updateCurrentChannel(channel: String) {
        firstSelect = true
        currentSelectedChannel = channel
        currentSelectedSku = 0
        setDefaultSku()
    }

    /**
     * The index is used directly on skus, so a value outside its range throws.
     */
    fun updateCurrentSku(currentSelectedSku: Int) {
        firstSelect = false
        this.currentSelectedSku = currentSelectedSku
        updatePayProduct?.invoke(skus[currentSelectedSku])
        requestModelBuild()
    }
}
