/*
 * Drives a horizontal ranking carousel whose children are Epoxy models themselves. The builder
 * sets models (required), data, numCols and an optional item decoration, each through onMutation;
 * addTo fails while models is null. bind gives the view numCols before setModels, then attaches
 * the decoration if it is missing. When a view is rebound from an older model, that model's
 * decoration is removed first unless it is the same object. unbind removes the decoration and
 * clears the carousel.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector

/**
 * The model of a [RankingRecommend3plusNItem]: the ranked books' models, the column size and one
 * item decoration. models is required; data is kept with the model and counts in equals.
 */
class RankingRecommend3plusNItemModel_ : EpoxyModel<RankingRecommend3plusNItem>(),
    GeneratedModel<RankingRecommend3plusNItem> {

    private var models: List<EpoxyModel<*>>? = null

    /**
     * Never handed to the view.
     */
    private var data: Int = 0

    /**
     * The view raises any value below 1 to 1 when this is bound.
     */
    private var numCols: Int = 1

    /**
     * Counts in equals only by whether it is null, so swapping one decoration for another does not
     * make two models unequal.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    fun models(models: List<EpoxyModel<*>>): RankingRecommend3plusNItemModel_ {
        onMutation()
        this.models = models
        return this
    }

    fun data(data: Int): RankingRecommend3plusNItemModel_ {
        onMutation()
        this.data = data
        return this
    }

    fun numCols(numCols: Int): RankingRecommend3plusNItemModel_ {
        onMutation()
        this.numCols = numCols
        return this
    }

    fun itemDecoration(decoration: RecyclerView.ItemDecoration?): RankingRecommend3plusNItemModel_ {
        onMutation()
        itemDecoration = decoration
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // After this check, models!! in bind cannot fail for a model that went through addTo.
        if (models == null) {
            throw IllegalStateException("A value is required for models")
        }
    }

    override fun buildView(parent: ViewGroup): View = RankingRecommend3plusNItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(view: RankingRecommend3plusNItem) {
        super.bind(view)
        view.numCols = numCols
        view.setModels(models!!)
        attachDecoration(view)
    }

    /**
     * Epoxy calls this when the view was last bound to another model. Removing that model's
     * decoration stops decorations from piling up across rebinds. The identity check keeps a
     * shared decoration in place, and attachDecoration then finds it.
     */
    override fun bind(view: RankingRecommend3plusNItem, previouslyBoundModel: EpoxyModel<*>) {
        (previouslyBoundModel as? RankingRecommend3plusNItemModel_)?.itemDecoration
            ?.takeIf { it !== itemDecoration }
            ?.let(view::removeItemDecoration)
        bind(view)
    }

    override fun unbind(view: RankingRecommend3plusNItem) {
        super.unbind(view)
        // Taken off so a view that is reused for another row does not keep this row's spacing.
        itemDecoration?.let(view::removeItemDecoration)
        // Lets the books' views go back to the pool while the row is off screen.
        view.clear()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: RankingRecommend3plusNItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: RankingRecommend3plusNItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /** Adds the decoration unless the view has it already. */
    private fun attachDecoration(view: RankingRecommend3plusNItem) {
        val decoration = itemDecoration ?: return
        // Compares by identity. For example, with two decorations present and ours at index 1, the
        // loop returns at i = 1 and nothing is added.
        for (i in 0 until view.itemDecorationCount) {
            if (view.getItemDecorationAt(i) === decoration) return
        }
        view.addItemDecoration(decoration)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        )
    }

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /** Keeps the row's scroll position when it is recycled and shown again. */
    override fun shouldSaveViewState(): Boolean = true

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankingRecommend3plusNItemModel_) return false
        if (!super.equals(other)) return false
        // models compares as a list of child models, so an equal list of equal children keeps the
        // row equal.
        return models == other.models && data == other.data && numCols == other.numCols &&
            (itemDecoration == null) == (other.itemDecoration == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (models?.hashCode() ?: 0)
        // data and numCols go in unchanged; for example, data 2 and numCols 3 add 2 and then 3,
        // each after a multiply by 31.
        result = 31 * result + data
        result = 31 * result + numCols
        result = 31 * result + (if (itemDecoration != null) 1 else 0)
        return result
    }

    override fun toString(): String =
        "RankingRecommend3plusNItemModel_{models=" + models + ", data=" + data + ", numCols=" + numCols +
            "}" + super.toString()
}

/** Adds a ranking carousel, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.rankingRecommend3plusNItem(modelInitializer: RankingRecommend3plusNItemModel_.() -> Unit) {
    add(RankingRecommend3plusNItemModel_().apply(modelInitializer))
}
