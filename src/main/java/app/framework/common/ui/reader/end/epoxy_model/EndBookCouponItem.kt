/*
 * Shows a coupon image row on the end page: bind loads dedicatedData.image into couponImage with
 * Glide and makes the whole row call listener when tapped.
 */
package app.framework.common.ui.reader.end.epoxy_model

import androidx.sqlite.db.framework.DataHelpers

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

import app.ui.binding.EndBookCouponBinding

import app.reader.model.DedicatedCouponInfo
import com.bumptech.glide.Glide

@EpoxyModelClass
abstract class EndBookCouponItem : ViewBindingEpoxyModelWithHolder<EndBookCouponBinding>() {

  @EpoxyAttribute
  lateinit var dedicatedData: DedicatedCouponInfo

  /**
   * Set this before bind, as with dedicatedData; the tap passes no arguments to it.
   */
  @EpoxyAttribute
  lateinit var listener: () -> Unit

  override fun EndBookCouponBinding.bind() {
    val binding = this

    Glide.with(binding.couponImage)
      .load(dedicatedData.image)
      .into(binding.couponImage)

    binding.root.setOnClickListener { listener() }
  }
}
