/*
 * Implements an RxJava Action that updates one view model or repository picked by kind. Kinds 0 to
 * 2 emit true on a subject, 3 restarts reader subscription observation and emits a loading
 * Resource, 4 refreshes bound accounts without the flag set, and any other kind writes false under
 * report_ad_convert in the cache store.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.download.manage.DownloadManageViewModel
import app.framework.common.ui.library.LibraryViewModel
import app.framework.common.ui.reader.BookReaderViewModel
import app.framework.common.ui.settings.account.AccountSettingViewModel
import com.elritix.data.ActDataRepository
import result.Resource
import result.ResourceState

class ViewModelRunnable(val target: Any, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            0 -> run {
                val viewModel = target as BookDetailViewModel
                viewModel.voteCommentSubject.onNext(true)
                Unit
            }
            1 -> run {
                val viewModel = target as DownloadManageViewModel
                viewModel.refreshSubject.onNext(true)
                Unit
            }
            2 -> run {
                val viewModel = target as LibraryViewModel
                viewModel.refreshSubject.onNext(true)
                Unit
            }
            // Same two steps, in the same order, as the reader branch of BookModelRunnable.
            3 -> run {
                val viewModel = target as BookReaderViewModel
                viewModel.observeSubscribeIds()
                viewModel.refreshSubject.onNext(Resource(ResourceState.Loading, null))
                Unit
            }
            4 -> run {
                val viewModel = target as AccountSettingViewModel
                viewModel.refreshBindAccounts(false)
                Unit
            }
            else -> run {
                (target as ActDataRepository).store.cacheStore.putBoolean("report_ad_convert", false)
                Unit
            }
        }
    }
}
