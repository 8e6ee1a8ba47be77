/*
 * Switches the drawer to the contents tab by showing the catalog state view, hiding the bookmark
 * view and selecting only the contents tab.
 */
package app.framework.common.ui.reader_group

import androidx.core.view.isGone
import androidx.core.view.isVisible

class EnsureListenerTabContent(val fragment:WelvaNoFragment):(Unit)->Unit{
    override fun invoke(unit: Unit) {
        with(fragment){
            binding.readerCatalogState.isVisible = true
            binding.bookMarkView.isGone = true
            binding.tableContent.isSelected = true
            binding.tableMark.isSelected = false
        }
    }
}
