/*
 * Builds the Epoxy models for a payment dialog: an optional week-card item, a SKU title and list,
 * and a channel title and carousel. The setters and update methods store state and call
 * requestModelBuild, and buildModels reads that state later. computeSelectPos chooses the starting
 * SKU. Clicks go to one listener with a code: 13 for the week card, 32 for a SKU and 15 for a
 * channel.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.mine.WeekCardProduct
import app.framework.common.ui.payment.SkuWrapper
import app.framework.common.ui.payment.epoxy_models.PaymentChannelDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelCarouselModel_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuDialogItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListDialogItem
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentWeekSkuDialogItemModel
import com.airbnb.epoxy.EpoxyController
import com.elritix.domain.model.PurchaseProduct
import app.reader.model.ActListResponse
import app.reader.model.PaymentChannel

class PaymentDialogController : EpoxyController() {
    private var act: ActListResponse? = null
    private val skus = ArrayList<SkuWrapper>()
    private var weekCardProduct: WeekCardProduct? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var paymentChannels: List<PaymentChannel>? = null
    /**
     * computeSelectPos sets this to an index among the non-WEEK products, and updateCurrentSku
     * sets it to the caller's position.
     */
    private var currentSelectedSku = 0
    private var currentSelectedChannel: String? = null

    /**
     * Throws when skus is empty or the index is past its end, for example before setProducts runs.
     */
    val currentSku: SkuWrapper get() = skus[currentSelectedSku]

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    /**
     * The selection is recomputed before the build is requested, so the new models show it.
     */
    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>) {
        this.skus.clear()
        this.skus.addAll(list)
        this.paymentChannels = channels
        computeSelectPos()
        requestModelBuild()
    }

    fun setWeekCardProduct(weekCardProduct: WeekCardProduct?) {
        this.weekCardProduct = weekCardProduct
        requestModelBuild()
    }

    private fun computeSelectPos() {
        val origin = skus.filter { it.product.type != PurchaseProduct.ProductType.WEEK }
        // Priorities of 0 or below count as Int.MAX_VALUE, so the smallest positive priority wins.
        // For example, priorities [0, 3, 2] pick index 2.
        var maxUpPercent = origin.minByOrNull { if (it.product.priority <= 0) Int.MAX_VALUE else it.product.priority }
        val start = maxUpPercent?.product?.priority ?: 0
        // If every priority is 0 or below, minByOrNull still returns the first product; the start
        // > 0 check rejects it.
        var s = if (start > 0 && maxUpPercent != null) {
            origin.indexOf(maxUpPercent)
        } else {
            -1
        }
        // Falls back to the first defaultSelected product; if there is none, s stays -1.
        if (s < 0) {
            maxUpPercent = origin.find { it.product.defaultSelected }
            s = maxUpPercent?.run { origin.indexOf(this) } ?: -1
        }
        // If no rule matches, or the list is empty, the previous selection is kept.
        if (s >= 0 && s < origin.size) {
            currentSelectedSku = s
        }
    }

    /**
     * position is not bounds-checked, and skus[position] throws if it is out of range.
     */
    fun updateCurrentSku(position: Int): SkuWrapper {
        currentSelectedSku = position
        requestModelBuild()
        return skus[position]
    }

    /**
     * Resets the selection to 0, but computeSelectPos overrides that whenever a priority or
     * default matches. The channel also goes into each SKU model id, so those ids change with the
     * channel.
     */
    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        currentSelectedSku = 0
        computeSelectPos()
        requestModelBuild()
    }

    override fun buildModels() {
        val paymentChannels = this.paymentChannels
        // Nothing is emitted until there is at least one SKU and one channel.
        if (skus.isEmpty() || paymentChannels == null || paymentChannels.isEmpty()) {
            return
        }

        val weekProductId = weekCardProduct?.cardList?.productId
        // A SKU matches only if its id equals the card's productId as a string. A match therefore
        // means weekCardProduct and its cardList were non-null, and the !! calls below depend on
        // that.
        skus.find {
            it.product.id == weekProductId?.toString() && it.product.id.isNotEmpty()
        }?.let { weekSkuWrapper ->
            // week card product
            PaymentWeekSkuDialogItemModel()
                    .setDefaultId()
                    .realIndex(skus.indexOf(weekSkuWrapper))
                    .selectPos(currentSelectedSku)
                    .product(weekSkuWrapper)
                    .cardList(weekCardProduct!!.cardList!!)
                    .listener {
                        onItemClicked(13, weekSkuWrapper)
                    }
                    .addTo(this)
        }

        // WEEK products count toward this size check.
        if (skus.size > 1) {
            PaymentSkuListTitleDialogItem_()
                    .setDefaultId()
                    .run {
                        val filtered = skus.filter { it.product.type != PurchaseProduct.ProductType.WEEK }
                        var first = false
                        // Shows the highest upPercent among non-WEEK products, with the topUpFirst
                        // flag of the first product that reaches it; ties keep the earlier
                        // product. For example, [10, 30, 30] gives 30 with the second product's
                        // flag, and all values of 0 or below give 0 and false.
                        var maxUpPercent = 0
                        for (productItem in filtered) {
                            if (productItem.product.upPercent > maxUpPercent) {
                                maxUpPercent = productItem.product.upPercent
                                first = productItem.product.topUpFirst
                            }
                        }
                        this.setFirst(first).setUpPercent(maxUpPercent)
                    }
                    .addTo(this)

            // realIndex counts only non-WEEK products, the same index space that computeSelectPos
            // uses.
            PaymentSkuListDialogItem()
                    .setDefaultId()
                    .selectPos(currentSelectedSku)
                    .models(skus.filter { it.product.type != PurchaseProduct.ProductType.WEEK }
                            .mapIndexed { index, sku ->
                                PaymentSkuDialogItemModel()
                                        .withId("paymentSkuItem ${sku.product.id} $currentSelectedChannel")
                                        .realIndex(index)
                                        .selectPos(currentSelectedSku)
                                        .sku(sku)
                                        .listener {
                                            onItemClicked(32, it)
                                        }
                            })
                    .addTo(this)
        }

        // The channel title and carousel are built only when there are two or more channels.
        if (paymentChannels.size > 1) {
            PaymentChannelTitleDialogItem_()
                    .withDefaultId()
                    .currentMode(paymentChannels.size == 1)
                    .addTo(this)

            PaymentChannelCarouselModel_()
                    .resetId()
                    .setup()
                    .itemDecoration(ChannelSpacingDecoration())
                    .models(paymentChannels.map {
                        PaymentChannelDialogItem_()
                                .id("paymentChannelDialogItem ${it.code}")
                                .apply {
                                    // A single FUELBAG SKU switches each channel item to layout
                                    // type 4.
                                    if (skus.size == 1 && skus[0].product.type == PurchaseProduct.ProductType.FUELBAG) {
                                        layoutType(4)
                                    }
                                }
                                .paymentChannel(it)
                                .selected(currentSelectedChannel == it.code)
                                .hideSelectedMark(paymentChannels.size == 1)
                                .showDiscountHint(skus.size > 1)
                                .onChannelSelected {
                                    // This only reports code 15. currentSelectedChannel changes
                                    // only when the caller calls updateCurrentChannel.
                                    onItemClicked(15, it, null)
                                }
                    }).addTo(this)
        }
    }


    /**
     * Clicks are dropped when no listener is set.
     */
    private fun onItemClicked(i: Int, data: Any? = null, jsonStr: String? = null) {
        epoxyOnItemClickListener?.onClick(i, data, jsonStr)
    }
}
