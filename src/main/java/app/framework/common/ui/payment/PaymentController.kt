/*
 * Builds the Epoxy list for the payment screen from SKUs, payment channels and an optional
 * activity banner. setProducts, setActBanner and updateCurrentChannel store state and request a
 * rebuild, and buildModels turns that state into a banner, a channel carousel, a SKU title, one
 * cell per SKU and a footer. Clicks reach the single EpoxyOnItemClickListener through
 * onItemClicked: id 13 for a SKU, 14 for the banner and 15 for a channel. Banner visibility goes
 * to a separate six-argument listener.
 */
package app.framework.common.ui.payment

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import app.framework.common.ui.payment.epoxy_models.PaymentBannerModel
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleItem_
import app.framework.common.ui.payment.epoxy_models.PaymentFooterItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleItem_
import app.reader.model.ActListResponse
import app.reader.model.PaymentChannel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.moonovel.app.R

class PaymentController : EpoxyController() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    var limitFinishListener: (() -> Unit)? = null

    private var bannerItemVisibleChangeListener: ((String?, String?, String?, Boolean, String?, String?) -> Unit)? =
        null
    /**
     * Compared with each channel's code to mark which one is selected. It is also part of every
     * SKU model id.
     */
    var currentSelectedChannel: String? = null

    private var skus: List<SkuWrapper>? = null
    private var paymentChannels: List<PaymentChannel>? = null
    private var act: ActListResponse? = null

    private fun onBannerVisibleChangeListener(
        type: String?,
        id: String?,
        popPosition: String?,
        visible: Boolean,
        eventId: String?,
        groupId: String?
    ) {
        bannerItemVisibleChangeListener?.invoke(
            type,
            id,
            popPosition,
            visible,
            eventId,
            groupId
        )
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>) {
        this.skus = list
        this.paymentChannels = channels
        requestModelBuild()
    }

    fun setActBanner(act: ActListResponse) {
        this.act = act

        // Rebuilds only once products are set. Before that, the banner is just stored and gets
        // shown by the build that setProducts requests.
        val skus = this.skus ?: return

        requestModelBuild()
    }

    fun setOnBannerItemVisibleChangeListener(listener: ((String?, String?, String?, Boolean, String?, String?) -> Unit)?) {
        this.bannerItemVisibleChangeListener = listener
    }

    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel

        requestModelBuild()
    }

    /**
     * Full-width rows take two spans and SKU cells take one, so with a span count of two the SKU
     * cells sit two per row.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }

    private val spanSize1: EpoxyModel.SpanSizeOverrideCallback = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    override fun buildModels() {
        // Nothing is shown until both the SKU list and the channel list are non-empty.
        val skus = skus ?: return

        if (skus.isNullOrEmpty()) return

        if (paymentChannels.isNullOrEmpty()) return
        val channels = paymentChannels ?: return

        act?.let {
            if (it.operations.isNotEmpty()) {
                val bannerModel = PaymentBannerModel().id("paymentBanner")

                // Only the first operation becomes the banner.
                val act = it.operations.first()

                bannerModel.act(act).listener {
                    onItemClicked(14, act)
                }.visibleChangeListener { show ->
                    onBannerVisibleChangeListener(
                        "2",
                        act.id.toString(),
                        act.popPosition.toString(),
                        show,
                        act.eventId,
                        act.groupId.toString()
                    )
                }.spanSizeOverride(defaultSpanSize)

                add(bannerModel)
            }
        }

        // The channel title and carousel appear only when there are two or more channels, so a
        // single channel gets no picker.
        if (channels.size >= 2) {
            val title =
                PaymentChannelTitleItem_().id("paymentChannelLabel").spanSizeOverride(defaultSpanSize)

            title.onlyOneChannel(channels.size == 1)

            add(title)

            add(
                GroupModel_()
                    .id("paymentChannelsList").layout(R.layout.nested_scroll_host_group)
                    .spanSizeOverride(defaultSpanSize).apply {
                        carouselNoSnapBuilder {
                            id("carouselNoSnap")
                            paddingDp(0)
                            itemDecoration(ChannelItemDecoration(channels))
                            channels.forEachIndexed { _, channel ->
                                add(
                                    PaymentChannelItem_().apply {
                                        id("paymentChannelItem ${channel.code}")
                                        paymentChannel(channel)
                                        // Selection is recomputed on every build, so the rebuild
                                        // from updateCurrentChannel moves the highlight.
                                        isSelected(this@PaymentController.currentSelectedChannel == channel.code)
                                        onlyOneChannel(channels.size == 1)
                                        clickListener { this@PaymentController.onItemClicked(15, it) }
                                    }
                                )
                            }
                        }
                    })
        }

        // SKU列表栏目
        add(
            PaymentSkuListTitleItem_().id("paymentSkuList").spanSizeOverride(defaultSpanSize)
                .apply {
                    var first = false
                    var upPercent = 0
                    // Keeps the highest upPercent and the topUpFirst of the first SKU that reached
                    // it. With 10, 20, 20, the title gets 20 and the second SKU's flag; if every
                    // value is 0, it keeps 0 and false.
                    skus.forEach { item ->
                        val skuItemUpPercent = item.product.upPercent
                        if (skuItemUpPercent > upPercent) {
                            upPercent = skuItemUpPercent
                            first = item.product.topUpFirst
                        }

                    }
                    first(first)
                    upPercent(upPercent)
                }
        )

        skus.forEachIndexed { index, item ->
            add(
                PaymentSkuItem_().id(
                    "paymentSkuItem ${item.product.id} $currentSelectedChannel"
                ).wrapper(item).position(index).onClick {
                    onItemClicked(13, item)
                }.limitFinishListener() {
                    limitFinishListener?.invoke()
                }.spanSizeOverride(spanSize1)
            )
        }

        add(
            PaymentFooterItem_()
                .id("go_to_activity_footer")
                .spanSizeOverride(defaultSpanSize)
        )
    }

    /**
     * id tells the listener which kind of item was clicked, and data carries the clicked item.
     * Nothing happens while no listener is set.
     */
    fun onItemClicked(id: Int, data: Any? = null, data2: String? = null) {
        epoxyOnItemClickListener?.onClick(id, data, data2)
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = listener
    }

    companion object {
        /** The span size of spanSize1 for any position: one column. */
        @JvmStatic
        fun spanSize1Lookup(position: Int, spanCount: Int, parallelColumnCount: Int): Int = 1
    }
}
