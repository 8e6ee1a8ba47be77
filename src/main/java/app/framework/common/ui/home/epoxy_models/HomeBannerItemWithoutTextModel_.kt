/*
 * Builds a full-width banner row of the home feed in code, with no layout resource. A controller
 * creates the model through homeBannerItem, calls data (required) and may set the click and
 * visibility callbacks; all three setters go through onMutation before the field changes. addTo
 * rejects a model whose data bit was never set. bind copies the banners and callbacks onto the
 * view, handlePostBind then calls bindData, and unbind clears the callbacks again.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.reader.model.HomeBanner
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import java.util.BitSet

/**
 * Epoxy model for a [HomeBannerItemWithoutText] built in code. data (the banners) is required;
 * the click and show callbacks may be null.
 */
class HomeBannerItemWithoutTextModel_ : EpoxyModel<HomeBannerItemWithoutText>(),
    GeneratedModel<HomeBannerItemWithoutText> {

    /**
     * Bit 0 records that data() was called: addTo throws while it is clear, and reset() clears it.
     */
    @JvmField
    val requiredFields = BitSet(1)
    @JvmField
    var banners: List<HomeBanner>? = null
    @JvmField
    var clickListener: ((Int, HomeBanner) -> Unit)? = null
    @JvmField
    var showListener: ((HomeBanner, Int, Boolean) -> Unit)? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Checked once the model is added, so a missing data() call fails while the feed is being
        // built rather than at banners!! during bind.
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for data")
        }
    }

    override fun buildView(parent: ViewGroup): View {
        return HomeBannerItemWithoutText(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bind(view: HomeBannerItemWithoutText) {
        super.bind(view)
        // Cannot be null for a model that passed addTo, because bit 0 is set only together with
        // banners.
        view.banners = banners!!
        view.bannerClickListener = clickListener
        view.bannerShowListener = showListener
    }

    override fun unbind(view: HomeBannerItemWithoutText) {
        super.unbind(view)
        // A recycled view must not call back into this model's controller.
        view.bannerClickListener = null
        view.bannerShowListener = null
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: HomeBannerItemWithoutText, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: HomeBannerItemWithoutText, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after bind has set the banners and both callbacks, so the view draws from a
        // complete set of fields.
        view.bindData()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: HomeBannerItemWithoutText) {
        // The view gets the new state before the base model handles it.
        view.onVisibilityState(visibilityState)
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        )
    }

    override fun getViewType(): Int = 0

    /**
     * Takes the whole row; in a grid of 3 spans this returns 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    fun data(banners: List<HomeBanner>): HomeBannerItemWithoutTextModel_ {
        requiredFields.set(0)
        // onMutation lets Epoxy reject a change to a model that is already added to a controller.
        onMutation()
        this.banners = banners
        return this
    }

    fun onClick(listener: ((Int, HomeBanner) -> Unit)?): HomeBannerItemWithoutTextModel_ {
        onMutation()
        this.clickListener = listener
        return this
    }

    fun onVisibilityStateChanged(listener: ((HomeBanner, Int, Boolean) -> Unit)?): HomeBannerItemWithoutTextModel_ {
        onMutation()
        this.showListener = listener
        return this
    }

    override fun reset(): EpoxyModel<HomeBannerItemWithoutText> {
        requiredFields.clear()
        banners = null
        clickListener = null
        showListener = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HomeBannerItemWithoutTextModel_) return false
        if (!super.equals(other)) return false
        // Lists compare element by element, so a new but equal banner list leaves the models
        // equal.
        if (banners != other.banners) return false
        // Callbacks count by nullness only, as in the other generated models.
        if ((clickListener == null) != (other.clickListener == null)) return false
        return (showListener == null) == (other.showListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (banners?.hashCode() ?: 0)
        // Only the presence of each callback enters the hash, which matches equals. For example,
        // with banners null and both callbacks set, the steps add 0, then 1, then 1, each after a
        // multiply by 31.
        result = 31 * result + (if (clickListener != null) 1 else 0)
        result = 31 * result + (if (showListener != null) 1 else 0)
        return result
    }

    /**
     * Callbacks are left out; only the banners and the base model's text appear.
     */
    override fun toString(): String =
        "HomeBannerItemWithoutTextModel_{banners=" + banners + "}" + super.toString()
}

/** Adds the home feed's banner carousel, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.homeBannerItem(modelInitializer: HomeBannerItemWithoutTextModel_.() -> Unit) {
    add(HomeBannerItemWithoutTextModel_().apply(modelInitializer))
}
