/*
 * Moves one book out of its folder. It schedules an AddBooksToFolderTask on the io scheduler and
 * removes the item from the folder adapter straight away. If the folder is left empty, it hides
 * the folder view, clears the fragment's folderName and schedules a KeywordOrFolderTask for the
 * old folder name. Both subscriptions are added to the view model's disposables.
 */
package app.framework.common.ui.library

import android.view.View
import app.reader.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsHolder
import io.reactivex.internal.functions.Functions
import rd.SchedulerHolder

internal class BookInfoMoveOutWorker(
    private val item: ExtendBookShelf,
    private val fragment: LibraryFragment
) : () -> Unit {
  override fun invoke() {
    // Read from the item before anything changes. This is the folder name passed to
    // KeywordOrFolderTask if the folder empties.
    val oldName = item.bookShelf.folderName
    fragment.viewModel.run {
      val moveOut = io.reactivex.internal.operators.completable.d_2(
          AddBooksToFolderTask(this, setOf(item.bookShelf.bookId.toInt()), false)
      ).subscribeOn(SchedulerHolder.io)
      disposables.b(
          io.reactivex.internal.operators.completable.g_2(moveOut, Functions.d, LibraryViewModelAction(this, 1))
            .subscribe()
      )
    }
    // The list updates without waiting for the background task, so the UI shows the move while
    // that task may still be running.
    fragment.folderBookAdapter.data.remove(item)
    fragment.folderBookAdapter.notifyDataSetChanged()
    // Holds the adapter's remaining items, not ids. For example, removing the only item leaves an
    // empty list, which triggers the cleanup below.
    val bookIds = fragment.folderBookAdapter.data
    if (bookIds.isEmpty()) {
      fragment.binding.run {
        bgFolderView.visibility = View.GONE
      }
      fragment.folderName = ""
      fragment.viewModel.run {
        disposables.b(
            io.reactivex.internal.operators.completable.d_2(KeywordOrFolderTask(this, oldName, 0))
              .subscribeOn(SchedulerHolder.io)
              .subscribe()
        )
      }
    }
    AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_move_out", null)
    AnalyticsHolder.mAnalytics.onLibDiaMenuMoveOut()
  }
}
