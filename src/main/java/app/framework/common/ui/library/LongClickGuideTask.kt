package app.framework.common.ui.library

import android.view.View
import com.moonovel.app.R
import group.deny.highlight.HighlightImpl
import kotlin.jvm.internal.Ref

/**
 * Mode 0 refreshes the library; any other mode shows the long-click guide on the first item after
 * the header and graded books.
 */
class LongClickGuideTask(val fragment: LibraryFragment, val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            // When not resumed, only a flag is set, so the refresh waits until the fragment is
            // resumed.
            if (!fragment.isResumed) {
                fragment.needsRefresh = true
            } else if (fragment.isVisible && !fragment.isDetached) {
                fragment.scheduleScrollUpdate()
            }
        } else {
            fragment.isRefreshScheduled = true
            // Only one header is counted in front of the shelf items.
            val bookShelfItemSize =
                (if (fragment.mAdapter.headerLayoutCount > 0) 1 else 0) + fragment.mViewModel.gradeBooks.size

            // With a header and 3 graded books, the target position is 4.
            val v = fragment.mAdapter.getViewByPosition(bookShelfItemSize, R.id.library_book_root)
            var c = fragment.mAdapter.getViewByPosition(bookShelfItemSize, R.id.item_shelf_cover_wrap)
            // Fall back to the folder cover when the plain cover is missing or the book root is
            // not visible.
            if (c == null || (v != null && v.visibility != View.VISIBLE)) {
                c = fragment.mAdapter.getViewByPosition(bookShelfItemSize, R.id.item_shelf_cover_wrap_folder)
            }

            // The guide is marked shown only after a target view is found, on a shelf still in its
            // activity (a rotation or a tab left while this waited takes the shelf out).
            if (c != null && fragment.isAdded) {
                fragment.mViewModel.settingsRepository.clearSession()
                // Any earlier highlight is dismissed so two guides never overlap.
                fragment.highlight?.dismiss()
                val hb = HighlightImpl(fragment.requireActivity())
                hb.highlight(LongClickGuideLighter(Ref.ObjectRef<View>().apply { element = c }))
                hb.onDismissListener = { fragment.mAdapter.notifyDataSetChanged() }
                fragment.highlight = hb
                hb.show()
            }
        }
    }
}
