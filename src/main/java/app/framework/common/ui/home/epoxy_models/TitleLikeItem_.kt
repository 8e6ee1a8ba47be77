package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.moonovel.app.R

/**
 * The model of [TitleLikeItem] as the builder adds it. With no attributes, two of them are equal when
 * their ids are.
 */
open class TitleLikeItem_ : TitleLikeItem(), GeneratedModel<View> {

    // The feed's bare id() only reads the id, so the title carries its own.
    init {
        id("titleLikeItem")
    }

    public override fun getDefaultLayout(): Int = R.layout.title_like_item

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

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): TitleLikeItem_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TitleLikeItem_) return false
        return super.equals(other)
    }

    override fun hashCode(): Int = super.hashCode()

    override fun toString(): String = "TitleLikeItem_{}" + super.toString()
}
