/*
 * Binds the gift, share and rating controls of the end page to one optional callback, which
 * receives the tapped view, so one handler can tell the three apart, for example by view id.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.view.View

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

import app.ui.binding.EndBookGiftShareBinding

@EpoxyModelClass
abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<EndBookGiftShareBinding>() {

  /**
   * While this is null, taps on all three controls do nothing.
   */
  @EpoxyAttribute
  var listener: ((View) -> Unit)? = null

  override fun EndBookGiftShareBinding.bind() {
    val binding = this

    binding.endBookGiftLayout.setOnClickListener { listener?.invoke(it) }

    binding.endBookShareLayout.setOnClickListener { listener?.invoke(it) }

    binding.ratingText.setOnClickListener { listener?.invoke(it) }
  }
}
