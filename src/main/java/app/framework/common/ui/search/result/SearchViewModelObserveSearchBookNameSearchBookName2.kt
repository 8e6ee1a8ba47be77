/*
 * Starts a name search for suggestions after cancelling the previous one. Errors become an empty
 * list, and the success handler publishes the suggestions.
 */
package app.framework.common.ui.search.result

import io.reactivex.internal.observers.ConsumerSingleObserver

internal class SearchViewModelObserveSearchBookNameSearchBookName2(
  private val viewModel: SearchViewModel,
) : (String) -> Unit {
  override operator fun invoke(bookName: String) {
    // CompositeDisposable.remove also disposes the earlier request, so its late reply can't
    // publish over a newer query.
    viewModel.searchObserver?.let { viewModel.disposables.remove(it) }
    val disposable = viewModel.repository.searchBookByName(bookName)
      .map(SearchViewModelSearchBookByName2)
      .onErrorReturn { emptyList() }
      .doOnSuccess(SearchViewModelSearchBookByName4(bookName, viewModel))
      .subscribe()
    viewModel.searchObserver = disposable as ConsumerSingleObserver<*>
    viewModel.disposables.add(disposable)
  }
}
