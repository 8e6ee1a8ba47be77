/*
 * Binds the large cover card of the end page. The cover loads with a cross-fade and shows the
 * default cover while loading or on error. A tap calls the optional listener.
 */
package app.framework.common.ui.reader.end.epoxy_model

import androidx.core.view.doOnPreDraw

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.moonovel.app.R

import app.ui.binding.EndBookRecommendTopBinding

import app.reader.model.EndPageBook

@EpoxyModelClass
abstract class EndBookRecommendTopItem : ViewBindingEpoxyModelWithHolder<EndBookRecommendTopBinding>() {

  @EpoxyAttribute
  lateinit var endPageBook: EndPageBook

  @EpoxyAttribute
  @JvmField var listener: Function0<Unit>? = null

  override fun EndBookRecommendTopBinding.bind() {
    val binding = this
    Glide.with(binding.cover)
      .load(endPageBook.cover?.url)
      .transition(DrawableTransitionOptions.withCrossFade())
      .apply(RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover))
      .into(binding.cover)
    // This runs before the next draw, when the cover already has its measured height for the
    // pivot. Original books grow by a third from the bottom-left corner, so the cover extends up
    // and to the right. Other books are reset to scale 1, since the view may be reused from an
    // original book.
    binding.cover.doOnPreDraw {
      if (endPageBook.isOriginal) {
        binding.cover.scaleX = 1.33f
        binding.cover.scaleY = 1.33f
        binding.cover.pivotX = 0F
        binding.cover.pivotY = binding.cover.height.toFloat()
      } else {
        binding.cover.scaleX = 1F
        binding.cover.scaleY = 1F
      }
    }
    binding.root.setOnClickListener { listener?.invoke() }
  }
}
