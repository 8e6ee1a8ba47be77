/*
 * Applies a loaded book and its extension to the reader fragment. It records the pending tag and
 * the auto-unlock flag, builds comment backgrounds if comments are enabled, and puts the name on
 * the toolbar and in the book-name view. It then picks the chapter to open, starts the report
 * timer, notes the start time and tracks the reader-open event.
 */
package app.framework.common.ui.reader_group

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import com.moonovel.app.R
import app.ui.binding.ReaderDrawerBinding
import app.drawable.IconTextDrawable
import group.deny.app.analytics.Analytics
import app.reader.model.BookAndExtension

class EnsureSubscribeBook(val fragment:WelvaNoFragment):(BookAndExtension)->Unit{
    override fun invoke(bookAndExtension: BookAndExtension) {
        with(fragment){
            val book = bookAndExtension.book
            pendingTag = book.name
            val extension = bookAndExtension.extension
            autoUnlockChecked = extension.autoUnlock
            if (readerConfigViewModel.value.repository.isCommentEnabled()) {
                (binding as ReaderDrawerBinding).readerPageView.apply {
                    commentBgLight = IconTextDrawable(
                        ResourcesCompat.getDrawable(fragment.resources, R.drawable.ic_reader_comment_bg, null),
                        Color.WHITE
                    )
                    commentBgDark = IconTextDrawable(
                        ResourcesCompat.getDrawable(fragment.resources, R.drawable.ic_reader_comment_bg_night, null),
                        "#FF94938F".toColorInt()
                    )
                    commentBg = if (mLayout.config.isNightMode()) commentBgDark else commentBgLight
                }
            }
            (binding as ReaderDrawerBinding).toolbar.title = book.name
            (binding as ReaderDrawerBinding).readerBookName.text = book.name
            // A chapterId above zero takes priority, and zero or less falls back to the
            // extension's read chapter. For example, chapterId 0 with readChapterId 42 opens 42,
            // while chapterId 7 opens 7.
            targetChapterId = if (chapterId.value <= 0) extension.readChapterId else chapterId.value
            startReportTimer(0)
            readStartTime = System.currentTimeMillis()
            // isInHistory comes from the view model here, not from the fragment.
            Analytics.trackReaderOpen(getBookId().toString(), sourcePage.value, bookReaderViewModel.isInHistory, sourcePosition.value)
        }
    }
}
