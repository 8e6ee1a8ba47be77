/*
 * Switches the side panel to the bookmark tab. It mirrors TabContentVisibility: the bookmark
 * status view is shown, the catalog status view is hidden, and the mark tab is marked selected.
 */
package app.framework.common.ui.reader

import android.view.View

internal class TableMarkVisibility(
    private val fragment: ReaderFragment,
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        with(fragment.mBinding) {
            readerCatalogStatus.visibility = View.GONE
            readerBookmarkStatus.visibility = View.VISIBLE
            tableContent.isSelected = false
            tableMark.isSelected = true
        }
    }
}
