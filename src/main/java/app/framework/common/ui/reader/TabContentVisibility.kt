package app.framework.common.ui.reader

import android.view.View

internal class TabContentVisibility(
    private val fragment: ReaderFragment,
) : (Unit) -> Unit {

    /**
     * Shows the catalog, hides bookmarks, and keeps only the content tab selected.
     */
    override fun invoke(p1: Unit) {
        with(fragment.mBinding) {
            readerCatalogState.visibility = View.VISIBLE
            bookMarkView.visibility = View.GONE
            tableContent.isSelected = true
            tableMark.isSelected = false
        }
    }
}
