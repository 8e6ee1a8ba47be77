/*
 * Runs after a search page arrives. It records the keyword in the background, reloads filters only
 * when the keyword changed, then saves the new keyword.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.library.KeywordOrFolderTask
import app.reader.model.PaginatedResult
import io.reactivex.Completable
import app.reader.model.Book
import scheduler.SchedulerHolder

internal class SearchViewModelRequestSearchResultSearchBook1(
  private val viewModel: SearchViewModel,
  private val keyword: String,
) : (PaginatedResult<Book>) -> Unit {
  override operator fun invoke(searchBook: PaginatedResult<Book>) {
    // KeywordOrFolderTask runs on SchedulerHolder.thread, and nothing waits for it to finish.
    Completable.fromAction(KeywordOrFolderTask(viewModel, keyword, 1)).subscribeOn(SchedulerHolder.thread)
      .subscribe()
    // 关键词变化时重新请求筛选条件
    if (viewModel.keyword != keyword) {
      // This comparison must happen before viewModel.keyword is overwritten below. Otherwise the
      // two values would always match and the filters would never reload.
      viewModel.repository.searchBooks(viewModel.currentPage, keyword)
        .map(SearchViewModelRequestSearchFilterSearchBook1)
        .onErrorReturn(androidx.core.splashscreen.ErrorToResource(6))
        .doOnSuccess(SearchViewModelRequestSearchFilterSearchBook3(viewModel))
        .subscribe().apply {
          // Added to disposables so this filter request is disposed along with the others.
          viewModel.disposables.add(this)
        }
    }
    // 更新关键词
    viewModel.keyword = keyword
  }
}
