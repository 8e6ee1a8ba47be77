package app.framework.common.ui.bookdetail

import yd.Callback3

class RecommendShowSensorCallback(private val fragment: BookDetailFragment) : Callback3<String, Boolean, Int, Unit> {
  /**
   * The argument order differs from the callback's: position before the "details" tag, and isShow
   * last.
   */
  override fun invoke(recommendId: String, isShow: Boolean, position: Int) {
    fragment.sensorsViewModel.startOrCancelRecommendShowTimer(recommendId, position, "details", isShow)
  }
}
