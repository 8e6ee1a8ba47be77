/*
 * Toggles the reader menu. Type 0 hides the settings background and the top panel; any other type
 * shows them and refreshes the bookmark button.
 */
package app.framework.common.ui.reader

import android.view.View
import app.ui.binding.ReaderViewBinding
import com.moonovel.app.R

class ReaderMenuVisibilityRunnable(
    private val fragment: ReaderFragment,
    private val type: Int
) : Runnable {

    override fun run() {
        val fragment = fragment
        when (type) {
            0 -> {
                val binding = fragment.binding as ReaderViewBinding
                binding.readerSettingBackground.visibility = View.GONE
                val binding2 = fragment.binding as ReaderViewBinding
                binding2.topPanel.visibility = View.GONE
            }
            else -> {
                // This branch also refreshes the bookmark icon from the chapter currently on the
                // page view.
                fragment.run {
                    val binding = this.binding as ReaderViewBinding
                    binding.readerSettingBackground.visibility = View.VISIBLE
                    val binding2 = this.binding as ReaderViewBinding
                    binding2.topPanel.visibility = View.VISIBLE
                    val binding3 = this.binding as ReaderViewBinding
                    val markStatusIv = binding3.readerMenuMoreBookmark
                    val binding4 = this.binding as ReaderViewBinding
                    // With no current chapter, or with bookmarks disabled, the button is hidden
                    // and the method ends here. The return leaves run() itself because the scope
                    // function run is inline.
                    if (binding4.readerPageView.currentChapter == null || (this.binding as ReaderViewBinding).readerPageView.currentChapter.bookmarkDisabled) {
                        markStatusIv.visibility = View.GONE
                        return
                    }
                    markStatusIv.visibility = View.VISIBLE
                    val binding5 = this.binding as ReaderViewBinding
                    // A chapter with at least one bookmark shows the remove icon; an empty
                    // bookmark list shows the add icon.
                    markStatusIv.setImageResource(
                        if (!binding5.readerPageView.currentChapter.bookmarks.isEmpty())
                            R.drawable.ic_reader_more_remove_bookmark
                        else
                            R.drawable.ic_reader_menu_add_bookmark
                    )
                }
            }
        }
    }

}
