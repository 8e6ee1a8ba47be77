/*
 * Describes one full-width ChannelsWithTitleItem row to Epoxy, with the view created in code
 * rather than from a layout. The section comes through data, which addTo requires, and a click
 * callback is optional. bind hands both to the view, and handlePostBind then calls bindChannels so
 * drawing happens with everything set, while unbind drops the callback. Equality and the hash
 * depend on the section and on whether a callback is present, not on which lambda it is, so
 * rebuilding with a new lambda does not make the model differ.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.reader.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import java.util.BitSet

/**
 * Epoxy model for a [ChannelsWithTitleItem] built in code. data, the section that holds the
 * channels, is required; the click callback gets a channel's link and name.
 */
class ChannelsWithTitleItemModel_ : EpoxyModel<ChannelsWithTitleItem>(), GeneratedModel<ChannelsWithTitleItem> {

    /**
     * The one bit marks that data has been called; only reset clears it.
     */
    @JvmField
    val requiredFields = BitSet(1)
    @JvmField
    var recommend: StoreRecommend? = null
    @JvmField
    var listener: ((String, String) -> Unit)? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // A model added without data throws at this point, during the controller's build.
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for data")
        }
    }

    /**
     * getDefaultLayout throws, so this method is the only way the view is made.
     */
    override fun buildView(parent: ViewGroup): View {
        return ChannelsWithTitleItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bind(view: ChannelsWithTitleItem) {
        super.bind(view)
        // The !! holds because addTo demanded data; it fails only if reset ran after adding.
        view.recommend = recommend!!
        view.listener = listener
    }

    override fun unbind(view: ChannelsWithTitleItem) {
        super.unbind(view)
        // A recycled view must not call back into this model's controller.
        view.listener = null
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: ChannelsWithTitleItem, position: Int) {
        // Epoxy compares the current hashCode with the value stored at add time, so a later change
        // to the section or callback presence is caught with its position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: ChannelsWithTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Comes after bind, so the view draws with both the section and the callback already in
        // place.
        view.bindChannels()
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        )
    }

    override fun getViewType(): Int = 0

    /**
     * Spans the whole grid width, for example 2 of 2 spans.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    fun data(recommend: StoreRecommend): ChannelsWithTitleItemModel_ {
        requiredFields.set(0)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun onItemClicked(listener: ((String, String) -> Unit)?): ChannelsWithTitleItemModel_ {
        // Setting a null callback is allowed and counts as a change in equals.
        onMutation()
        this.listener = listener
        return this
    }

    override fun reset(): EpoxyModel<ChannelsWithTitleItem> {
        requiredFields.clear()
        recommend = null
        listener = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChannelsWithTitleItemModel_) return false
        if (!super.equals(other)) return false
        if (recommend != other.recommend) return false
        // Callbacks count by nullness only, as in the other generated models.
        if ((listener == null) != (other.listener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (recommend?.hashCode() ?: 0)
        // Adds 1 when a callback is set and 0 otherwise, after folding in the section's hash.
        result = 31 * result + (if (listener != null) 1 else 0)
        return result
    }

    override fun toString(): String =
        "ChannelsWithTitleItemModel_{" +
            "recommend=" + recommend +
            "}" + super.toString()
}

/** Adds a row of titled channels, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.channelsWithTitleItem(modelInitializer: ChannelsWithTitleItemModel_.() -> Unit) {
    // apply sets up the model before add, so addTo sees data already set.
    add(ChannelsWithTitleItemModel_().apply(modelInitializer))
}
