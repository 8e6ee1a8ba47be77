/*
 * Forwards book visibility changes from the detail screen to the fragment's analytics view model,
 * tagging each with the "details" source.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.home.ItemSensorData
import kotlin.jvm.functions.Function2 as BooleanStringCallback

class BookShowSensorCallback(private val fragment: BookDetailFragment) : BooleanStringCallback<Boolean, ItemSensorData, Unit> {
  override fun invoke(isShow: Boolean, data: ItemSensorData) {
    fragment.saViewModel.startOrCancelBookShowTimer(isShow, "details", data)
  }
}
