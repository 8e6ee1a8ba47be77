/*
 * Shows the recommendations heading. Its bind only gives the title text a stroke width of 2f, the
 * same width EndBookRecommendItem uses for book names.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import com.airbnb.epoxy.EpoxyModelClass

import app.ui.binding.EndBookTitleBinding

@EpoxyModelClass
abstract class EndBookTitleItem : ViewBindingEpoxyModelWithHolder<EndBookTitleBinding>() {

  override fun EndBookTitleBinding.bind() {
    val binding = this
    binding.endRecommendTitleText.setStokeWidth(2f)
  }
}
