package app.framework.common.ui.home.epoxy_models

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/**
 * The model of a [RankingRecommend3plusNItem]: a carousel model that also carries the column
 * size and one item decoration. data is kept with the model and counts in equals.
 */
class RankingRecommend3plusNItemModel_ : CarouselModel_() {

    private var data: Int = 0

    private var numCols: Int = 1

    private var itemDecoration: RecyclerView.ItemDecoration? = null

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

    override fun buildView(parent: ViewGroup): Carousel = RankingRecommend3plusNItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(carousel: Carousel) {
        (carousel as RankingRecommend3plusNItem).numCols = numCols
        super.bind(carousel)
        attachDecoration(carousel)
    }

    override fun bind(carousel: Carousel, previouslyBoundModel: EpoxyModel<*>) {
        (previouslyBoundModel as? RankingRecommend3plusNItemModel_)?.itemDecoration
            ?.takeIf { it !== itemDecoration }
            ?.let(carousel::removeItemDecoration)
        (carousel as RankingRecommend3plusNItem).numCols = numCols
        super.bind(carousel, previouslyBoundModel)
        attachDecoration(carousel)
    }

    override fun unbind(carousel: Carousel) {
        itemDecoration?.let(carousel::removeItemDecoration)
        super.unbind(carousel)
    }

    /** Adds the decoration unless the view has it already (the generic bind may run twice). */
    private fun attachDecoration(carousel: Carousel) {
        val decoration = itemDecoration ?: return
        for (i in 0 until carousel.itemDecorationCount) {
            if (carousel.getItemDecorationAt(i) === decoration) return
        }
        carousel.addItemDecoration(decoration)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankingRecommend3plusNItemModel_) return false
        if (!super.equals(other)) return false
        return data == other.data && numCols == other.numCols &&
            (itemDecoration == null) == (other.itemDecoration == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data
        result = 31 * result + numCols
        result = 31 * result + (if (itemDecoration != null) 1 else 0)
        return result
    }
}

/** Adds a ranking carousel, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.rankingRecommend3plusNItem(modelInitializer: RankingRecommend3plusNItemModel_.() -> Unit) {
    add(RankingRecommend3plusNItemModel_().apply(modelInitializer))
}
