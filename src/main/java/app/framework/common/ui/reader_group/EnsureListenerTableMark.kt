/*
 * Switches the drawer to the bookmark tab by hiding the catalog state view, showing the bookmark
 * view and selecting only the bookmark tab.
 */
package app.framework.common.ui.reader_group

import androidx.core.view.isGone
import androidx.core.view.isVisible

class EnsureListenerTableMark(val fragment:WelvaNoFragment):(Unit)->Unit{
    override fun invoke(unit: Unit) {
        with(fragment){
            binding.readerCatalogState.isGone = true
            binding.bookMarkView.isVisible = true
            binding.tableContent.isSelected = false
            binding.tableMark.isSelected = true
        }
    }
}
