/*
 * Epoxy model subclass that gives the top-fans header its layout, a topFans setter writing
 * topList, and the debug checks around add and bind. topList takes part in equals and hashCode, so
 * a changed list of fans rebinds the header.
 */
package app.framework.common.ui.bookdetail.topfans

import app.framework.common.ui.home.model_helpers.ViewBindingHolder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.moonovel.app.R
import app.reader.model.BookReward

/**
 * Epoxy model for the header of the three top fans, inflated from R.layout.item_top_fans_top.
 */
open class TopFansTopItemModel_ : TopFansTopItemModel(), GeneratedModel<ViewBindingHolder> {

    override fun addTo(modelCollector: EpoxyController) {
        super.addTo(modelCollector)
        // Records the model's state for the validate calls in the bind hooks.
        addWithDebugValidation(modelCollector)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, target: ViewBindingHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun handlePostBind(target: ViewBindingHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    public override fun getDefaultLayout(): Int = R.layout.item_top_fans_top

    /** Sets the fans shown in the header (topList); only the first three are drawn. */
    fun topFans(topFans: List<BookReward>): TopFansTopItemModel_ {
        // Reports the change before topList is replaced.
        onMutation()
        topList = topFans
        return this
    }

    override fun id(key: CharSequence?): TopFansTopItemModel_ {
        super.id(key)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TopFansTopItemModel_ || !super.equals(other)) return false
        // List equality compares element by element, so an equal new list does not rebind the
        // header.
        return topList == other.topList
    }

    /**
     * The constant steps multiply super.hashCode() by 31^5 before the list's hash is added.
     */
    override fun hashCode(): Int = (((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31) + topList.hashCode()

    override fun toString(): String = "TopFansTopItemModel_{topList=$topList}" + super.toString()
}
