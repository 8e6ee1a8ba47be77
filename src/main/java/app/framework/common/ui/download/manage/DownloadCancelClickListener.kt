/*
 * Handles taps on a row's cancel button in the download management list. A row with status 2 is
 * stopped by setting the shared stopSignal field on the worker. Any other row is cancelled by
 * running CancelDownloadRunnable with its book id on the io scheduler. That subscription is kept
 * in the view model's disposables, so it is disposed together with them.
 */
package app.framework.common.ui.download.manage

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.moonovel.app.R
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class DownloadCancelClickListener(val fragment: ChapterDownloadManageFragment) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps on other child views of the row are ignored.
        if (view?.id == R.id.download_item_cancel) {
            if (fragment.mAdapter.data[position].status == 2) {
                DownloadChaptersWorkerNovelCat.stopSignal = 2
            } else {
                fragment.mViewModel.disposables.add(
                    Completable.fromAction(
                        CancelDownloadRunnable(fragment.mViewModel, fragment.mAdapter.data[position].bookId)
                    )
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                )
            }
        }
    }
}
