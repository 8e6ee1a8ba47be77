/*
 * Switches the side panel to the catalog tab. The catalog status view is shown, the bookmark
 * status view is hidden, and the content tab is marked selected while the mark tab is unselected.
 */
package app.framework.common.ui.reader

import android.view.View

internal class TabContentVisibility(
    private val fragment: ReaderFragment,
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        with(fragment.mBinding) {
            readerCatalogStatus.visibility = View.VISIBLE
            readerBookmarkStatus.visibility = View.GONE
            tableContent.isSelected = true
            tableMark.isSelected = false
        }
    }
}
