package app.framework.common.ui.bookdetail

import app.framework.common.ui.home.ItemSensorData
import yd.BooleanStringCallback

class BookShowSensorCallback(private val fragment: BookDetailFragment) : BooleanStringCallback<Boolean, ItemSensorData, Unit> {
  /**
   * Starts the show timer when visible and cancels it otherwise, tagged "details".
   */
  override fun invoke(isShow: Boolean, data: ItemSensorData) {
    fragment.sensorsViewModel.startOrCancelBookShowTimer(isShow, "details", data)
  }
}
