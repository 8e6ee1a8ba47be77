package app.framework.common.ui.home.model_helpers

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/** A [Carousel] that scrolls freely: no snap helper is attached. */
class CarouselNoSnap(context: Context) : Carousel(context) {
    override fun getSnapHelperFactory(): SnapHelperFactory? = null
}

/** A carousel model that builds a [CarouselNoSnap] and can carry one item decoration. */
class CarouselNoSnapModel : CarouselModel_() {

    private var itemDecoration: RecyclerView.ItemDecoration? = null

    fun itemDecoration(decoration: RecyclerView.ItemDecoration?): CarouselNoSnapModel {
        onMutation()
        itemDecoration = decoration
        return this
    }

    override fun buildView(parent: ViewGroup): Carousel = CarouselNoSnap(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(carousel: Carousel) {
        super.bind(carousel)
        attachDecoration(carousel)
    }

    override fun bind(carousel: Carousel, previouslyBoundModel: EpoxyModel<*>) {
        (previouslyBoundModel as? CarouselNoSnapModel)?.itemDecoration
            ?.takeIf { it !== itemDecoration }
            ?.let(carousel::removeItemDecoration)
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
}

/** Collects the carousel's child models for [carouselNoSnapBuilder]. */
class CarouselNoSnapBuilder : ModelCollector {

    private val carouselModel = CarouselNoSnapModel()

    private val models = ArrayList<EpoxyModel<*>>()

    fun id(id: CharSequence) {
        carouselModel.id(id)
    }

    fun paddingDp(paddingDp: Int) {
        carouselModel.paddingDp(paddingDp)
    }

    fun itemDecoration(decoration: RecyclerView.ItemDecoration?) {
        carouselModel.itemDecoration(decoration)
    }

    fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?) {
        carouselModel.spanSizeOverride(callback)
    }

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
    }

    fun build(): CarouselNoSnapModel {
        carouselModel.models(models)
        return carouselModel
    }
}

/** Adds a carousel without snapping, with the models that [builder] adds, to this collector. */
inline fun ModelCollector.carouselNoSnapBuilder(builder: CarouselNoSnapBuilder.() -> Unit) {
    add(CarouselNoSnapBuilder().apply(builder).build())
}

/** Same as the extension, for callers that pass the collector explicitly. */
@JvmName("carouselNoSnapBuilderInto")
inline fun carouselNoSnapBuilder(collector: ModelCollector, builder: CarouselNoSnapBuilder.() -> Unit) {
    collector.carouselNoSnapBuilder(builder)
}
