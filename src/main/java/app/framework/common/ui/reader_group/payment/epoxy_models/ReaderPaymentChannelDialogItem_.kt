/*
 * A builder-style Epoxy model over ReaderPaymentChannelDialogItem: each setter stores one field
 * and returns this for chaining, and equals and hashCode cover those fields so Epoxy can tell when
 * a row must be rebound. Setters call onMutation first, and handlePreBind and handlePostBind check
 * that nothing changed after the model was added or during bind. channel must be called before the
 * model is compared, hashed, printed or bound, because paymentChannel is lateinit.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingHolder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.moonovel.app.R
import app.reader.model.PaymentChannel

open class ReaderPaymentChannelDialogItem_ : ReaderPaymentChannelDialogItem(), GeneratedModel<ViewBindingHolder>,
    ReaderPaymentChannelDialogItemBuilder {

    override fun addTo(modelCollector: EpoxyController) {
        super.addTo(modelCollector)
        addWithDebugValidation(modelCollector)
    }

    override fun handlePostBind(target: ViewBindingHolder, i: Int) {
        // Fails if a setter ran while bind was in progress; i is the model's adapter position,
        // used in the error.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, target: ViewBindingHolder, i: Int) {
        // Fails if a setter ran after the model was added to the controller but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    public override fun getDefaultLayout(): Int {
        // Used when layout() is not given another layout.
        return R.layout.payment_item_channel_dialog
    }

    fun idFromString(s: String) {
        // Unlike the other id setters this returns nothing, so it ends a call chain.
        super.id(s)
    }

    fun nightMode(nightMode: Boolean): ReaderPaymentChannelDialogItem_ {
        // onMutation comes before the write so Epoxy can reject changes to a model already added
        // to a controller; every setter below keeps this order.
        onMutation()
        nightTheme = nightMode
        return this
    }

    fun themeId(themeId: String): ReaderPaymentChannelDialogItem_ {
        onMutation()
        this.themeId = themeId
        return this
    }

    fun channel(channel: PaymentChannel): ReaderPaymentChannelDialogItem_ {
        onMutation()
        paymentChannel = channel
        return this
    }

    /**
     * Sets orderType; 4 hides the channel's discount label.
     */
    fun labelVisibility(orderType: Int): ReaderPaymentChannelDialogItem_ {
        onMutation()
        this.orderType = orderType
        return this
    }

    fun selected(selected: Boolean): ReaderPaymentChannelDialogItem_ {
        onMutation()
        this.selected = selected
        return this
    }

    fun single(onlyOneChannel: Boolean): ReaderPaymentChannelDialogItem_ {
        onMutation()
        this.onlyOneChannel = onlyOneChannel
        return this
    }

    fun listener(listener: ((String) -> Unit)?): ReaderPaymentChannelDialogItem_ {
        onMutation()
        this.listener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ReaderPaymentChannelDialogItem_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // The cast repeats the is check above and cannot fail.
        val that = other as ReaderPaymentChannelDialogItem_
        // Lambdas are compared with !=, which for function instances normally means identity, so
        // passing a new lambda on each build makes the models differ and the row is rebound.
        if (listener != that.listener) {
            return false
        }
        if (nightTheme != that.nightTheme) {
            return false
        }
        if (themeId != that.themeId) {
            return false
        }
        if (paymentChannel != that.paymentChannel) {
            return false
        }
        if (orderType != that.orderType) {
            return false
        }
        if (selected != that.selected) {
            return false
        }
        return onlyOneChannel == that.onlyOneChannel
    }

    override fun hashCode(): Int {
        // The parent hash is multiplied by 31 five times before the listener is added, so a parent
        // hash of 1 starts at 31^5 = 28629151; later sums overflow and wrap as Int arithmetic
        // does.
        var result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
        result = result + (if (listener != null) listener!!.hashCode() else 0)
        result = 31 * result + (if (nightTheme) 1 else 0)
        result = 31 * result + themeId.hashCode()
        result = 31 * result + paymentChannel.hashCode()
        result = 31 * result + orderType
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (if (onlyOneChannel) 1 else 0)
        return result
    }

    /**
     * This and the other overrides that only call super narrow the return type to this class, so
     * chained calls keep access to the setters above.
     */
    override fun hide(): ReaderPaymentChannelDialogItem_ {
        super.hide()
        return this
    }

    override fun id(id: Long): ReaderPaymentChannelDialogItem_ {
        super.id(id)
        return this
    }

    override fun layout(i: Int): ReaderPaymentChannelDialogItem_ {
        super.layout(i)
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: ViewBindingHolder
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(i: Int, holder: ViewBindingHolder) {
        super.onVisibilityStateChanged(i, holder)
    }

    override fun reset(): ReaderPaymentChannelDialogItem_ {
        // Restores field defaults; paymentChannel keeps its last value because a lateinit property
        // cannot be set back to unset.
        listener = null
        nightTheme = false
        themeId = ""
        orderType = 0
        selected = false
        onlyOneChannel = false
        super.reset()
        return this
    }

    override fun show(): ReaderPaymentChannelDialogItem_ {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSize: EpoxyModel.SpanSizeOverrideCallback?): ReaderPaymentChannelDialogItem_ {
        super.spanSizeOverride(spanSize)
        return this
    }

    override fun toString(): String {
        // listener is left out, so models that differ only in listener print the same.
        return ("ReaderPaymentChannelDialogItem_{" +
                "nightTheme=" + nightTheme +
                ", themeId=" + themeId +
                ", paymentChannel=" + paymentChannel +
                ", orderType=" + orderType +
                ", selected=" + selected +
                ", onlyOneChannel=" + onlyOneChannel +
                "}" + super.toString())
    }

    override fun unbind(holder: ViewBindingHolder) {
        super.unbind(holder)
    }

    override fun id(vararg ids: Number): ReaderPaymentChannelDialogItem_ {
        super.id(*ids)
        return this
    }

    override fun show(shown: Boolean): ReaderPaymentChannelDialogItem_ {
        super.show(shown)
        return this
    }

    override fun id(key1: Long, key2: Long): ReaderPaymentChannelDialogItem_ {
        super.id(key1, key2)
        return this
    }

    override fun id(key: CharSequence?): ReaderPaymentChannelDialogItem_ {
        super.id(key)
        return this
    }

    override fun id(key1: CharSequence?, vararg keys: CharSequence?): ReaderPaymentChannelDialogItem_ {
        super.id(key1, *keys)
        return this
    }

    override fun id(key: CharSequence?, key2: Long): ReaderPaymentChannelDialogItem_ {
        super.id(key, key2)
        return this
    }
}
