/*
 * Hands the top-three reward data to the controller's top-fans setter.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.RewardTopThree

class RewardInfoHandler(
  private val fragment: BookDetailFragment
) : Function1<RewardTopThree, Unit> {
  override fun invoke(info: RewardTopThree) {
    fragment.controller.setTopFans(info)
  }
}
