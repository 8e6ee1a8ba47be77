/*
 * Forwards each Recommend it receives, unchanged, to the view model's filterSubject.
 */
package app.framework.common.ui.search.result

import app.reader.model.Recommend

internal class SearchViewModelRequestRecommend1(
  private val viewModel: SearchViewModel,
) : (Recommend) -> Unit {
  override operator fun invoke(recommend: Recommend) {
    viewModel.filterSubject.onNext(recommend)
  }
}
