/*
 * Forwards recommendation visibility changes to the analytics view model, reordering the arguments
 * and adding the "details" source.
 */
package app.framework.common.ui.bookdetail

import kotlin.jvm.functions.Function3 as Callback3

class RecommendShowSensorCallback(private val fragment: BookDetailFragment) : Callback3<String, Boolean, Int, Unit> {
  override fun invoke(recommendId: String, isShow: Boolean, position: Int) {
    fragment.saViewModel.startOrCancelRecommendShowTimer(recommendId, position, "details", isShow)
  }
}
