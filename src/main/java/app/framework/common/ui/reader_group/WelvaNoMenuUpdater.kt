/*
 * Shows the reader's top panel and its background, then sets the bookmark button from the page
 * view's state.
 */
package app.framework.common.ui.reader_group

import androidx.core.view.isVisible
import com.moonovel.app.R

class WelvaNoMenuUpdater(private val fragment: WelvaNoFragment) : Runnable {
    override fun run() {
        val binding = fragment.mBinding
        binding.readerSettingBackground.isVisible = true
        binding.topPanel.isVisible = true
        val bookmarkView = binding.readerMenuMoreBookmark
        val view = binding.readerPageView
        // The bookmark button is hidden when the page view reports a shielded current page or an
        // end relation book.
        if (view.getCurrentPageShield() || view.getEndRelationBook()) {
            bookmarkView.isVisible = false
        } else {
            bookmarkView.isVisible = true
            // A non-empty bookmark position selects the remove icon; an empty one selects the add
            // icon.
            val icon = if (view.getCurrentBookmarkPosition().isNotEmpty()) {
                R.drawable.ic_reader_more_remove_bookmark
            } else {
                R.drawable.ic_reader_menu_add_bookmark
            }
            bookmarkView.setImageResource(icon)
        }
    }
}
