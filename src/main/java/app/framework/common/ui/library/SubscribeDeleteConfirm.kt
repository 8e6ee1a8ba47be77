/*
 * Acts as the delete dialog's onDelete callback. It merges the selected ids from both adapters
 * into one set, dropping duplicates, and passes that set with the dialog's flag to markBooks. With
 * nothing selected markBooks is skipped, but analytics are still logged.
 */
package app.framework.common.ui.library

import group.deny.app.analytics.AnalyticsHolder
import java.util.LinkedHashSet

class SubscribeDeleteConfirm(private val fragment : LibraryFragment) : Function1<Boolean, Unit>{


    override fun invoke(p1: Boolean) {
        val selectedIds = fragment.getSelectAdapter().selectedIds
        val folderSelectedIds = fragment.getFolderBookAdapter().selectedIds
        if (selectedIds.isNotEmpty() || folderSelectedIds.isNotEmpty())
        {
            val viewModel = fragment.getViewModel()
            val hashSet = LinkedHashSet<Int>()
            hashSet.addAll(selectedIds)
            hashSet.addAll(folderSelectedIds)
            viewModel.markBooks(hashSet, p1)
        }

        AnalyticsHolder.mFbLogger.logEvent("lib_delete_book", null)
        AnalyticsHolder.mAnalytics.onLibDeleteBook()
    }
}
