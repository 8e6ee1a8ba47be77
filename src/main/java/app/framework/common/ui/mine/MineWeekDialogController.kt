/*
 * Builds the Epoxy models of the week-card purchase dialog from payment channels and sku data
 * pushed in by setters. Each setter stores its value and calls requestModelBuild, and buildModels
 * then redraws the whole list from the stored fields. Taps are not handled here: they go to the
 * single EpoxyOnItemClickListener as an id plus payload, 15 with a channel name for a channel
 * choice and 13 with the SkuWrapper for the week-card item.
 */
package app.framework.common.ui.mine

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.SkuWrapper
import app.framework.common.ui.payment.epoxy_models.PaymentChannelCarouselModel_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleDialogItem_
import app.framework.common.ui.payment.epoxy_models.WeekCardSkuItem_
import com.airbnb.epoxy.EpoxyController
import app.reader.model.ActListResponse
import app.reader.model.PaymentChannel
import app.util.dp

class MineWeekDialogController : EpoxyController() {
    private var paymentChannels: List<PaymentChannel>? = null
    private var skus: SkuWrapper? = null
    private var weekCardProduct: WeekCardProduct? = null
    private var currentSelectedChannel: String? = null
    private var currentSelectedSku: Int = 0
    private var act: ActListResponse? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private fun onItemClicked(id: Int, any: Any? = null, desc: String? = null) {
        epoxyOnItemClickListener?.onClick(id, any, desc)
    }

    override fun buildModels() {
        // Until setProducts supplies skus and at least one channel, the dialog shows nothing.
        if (skus == null) return

        if (paymentChannels.isNullOrEmpty()) return

        // The title and carousel appear only with two or more channels; a single channel leaves
        // just the sku item.
        if (!paymentChannels.isNullOrEmpty() && paymentChannels!!.size > 1) {
            PaymentChannelTitleDialogItem_()
                .withDefaultId()
                .currentMode(paymentChannels?.size == 1)
                .addTo(this)

            // Each channel item's id is built from its code, so it keeps one id across rebuilds;
            // it is marked selected when the code equals currentSelectedChannel, which stays null
            // until updateCurrentChannel.
            PaymentChannelCarouselModel_()
                .resetId()
                .setup()
                .itemDecoration(ItemSpacingDecoration())
                .models(
                    paymentChannels!!.map { channel ->
                        PaymentChannelDialogItem_()
                            .id("paymentChannelDialogItem ${channel.code}")
                            .paymentChannel(channel)
                            .layoutType(4)
                            .selected(currentSelectedChannel == channel.code)
                            .hideSelectedMark(paymentChannels?.size == 1)
                            .showDiscountHint(false)
                            .onChannelSelected { channelName ->
                                onItemClicked(15, channelName)
                            }
                    }
                )
                .addTo(this)
        }

        WeekCardSkuItem_()
            .defaultId()
            .skus(skus!!)
            .clickListener { onItemClicked(13, skus!!) }
            .addTo(this)
    }

    /**
     * Used by the channel carousel to space its items apart.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The 14 dp left gap is added only when the adapter position is nonzero. Every item gets 8 dp
            // below.
            if (parent.getChildAdapterPosition(view) != 0) outRect.left = 14.dp
            outRect.bottom = 8.dp
        }
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setProducts(
        channels: List<PaymentChannel>,
        list: SkuWrapper,
    ) {
        // Both fields are set before one rebuild, so buildModels never pairs new skus with old
        // channels.
        skus = list
        paymentChannels = channels
        requestModelBuild()
    }

    fun setWeekCardProduct(weekCardProduct: WeekCardProduct?) {
        this.weekCardProduct = weekCardProduct
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        // A channel switch resets the sku choice to index 0.
        currentSelectedSku = 0
        requestModelBuild()
    }

    fun updateCurrentSku(currentSelectedSku: Int) {
        this.currentSelectedSku = currentSelectedSku
        requestModelBuild()
    }

    companion object {
        /** A tap on the week-card sku item: reported as item 13 with the skus, like its clickListener. */
        @JvmStatic
        fun onSkusClick(controller: MineWeekDialogController, view: View?) {
            // With no skus yet, the tap is ignored.
            val skus = controller.skus ?: return
            controller.onItemClicked(13, skus)
        }
    }
}
