/*
 * Keeps the latest recommendation on the fragment and also passes it to the controller.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.Recommend

class RecommendFunction(private val fragment: BookDetailFragment) : Function1<Recommend, Unit> {
  override fun invoke(recommend: Recommend) {
    fragment.recommendData = recommend
    fragment.controller.setRecommend(recommend)
  }
}
