/*
 * Binds the layout-only gap between home sections. Having no attributes, the model keeps only
 * Epoxy's debug checks. addTo records its state, and the pre- and post-bind hooks fail if the
 * model changed after it was added or during bind.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.moonovel.app.R

/**
 * The model of [HomeSpaceItem] as the builder adds it. With no attributes, two of them are equal when
 * their ids are.
 */
open class HomeSpaceItem_ : HomeSpaceItem(), GeneratedModel<View> {

    /**
     * Must stay the same as the layout named in HomeSpaceItem's annotation.
     */
    public override fun getDefaultLayout(): Int = R.layout.home_space_item

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: View, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: View, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Overridden only so the call returns HomeSpaceItem_ and further setters chain on it.
     */
    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): HomeSpaceItem_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HomeSpaceItem_) return false
        return super.equals(other)
    }

    override fun hashCode(): Int = super.hashCode()

    override fun toString(): String = "HomeSpaceItem_{}" + super.toString()
}
