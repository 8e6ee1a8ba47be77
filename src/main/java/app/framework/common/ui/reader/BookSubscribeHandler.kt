/*
 * Fills the reader screen once a book and its extension arrive. It copies the paused state, reader
 * mode and target chapter into the fragment and puts the book name in the toolbar and views. It
 * starts two cover loads, then the report timer and the session clock, and records the reader-open
 * event. A null argument throws NullPointerException.
 */
package app.framework.common.ui.reader

import android.content.res.Resources
import androidx.sqlite.db.framework.DataHelpers
import com.bumptech.glide.c_2
import com.bumptech.glide.load.resource.bitmap.w_2
import com.moonovel.app.R
import group.deny.app.analytics.Analytics
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.BookAndExtension
import app.util.DimensionUtils
import com.bumptech.glide.Glide

internal class BookSubscribeHandler(
    private val fragment: ReaderFragment,
) : (BookAndExtension?) -> Unit {

    override fun invoke(p1: BookAndExtension?) {
        val bookAndExtension = p1!!
        val book = bookAndExtension.book
        fragment.lastPage = book.name
        val bookExtension = bookAndExtension.extension
        fragment.isPaused = bookExtension.isPaused
        fragment.readerMode = fragment.readerConfigViewModel.repository.getReaderMode()
        with(fragment.mBinding.toolbar) {
            title = book.name
        }
        fragment.mBinding.readerBookName.text = book.name
        fragment.mBinding.readerPageView.coverItem = book
        val currentChapterId = fragment.chapterId.value
        // A positive chapter id passed to the fragment wins. Otherwise reading resumes at the last
        // chapter stored in the extension, so 0 or -1 falls back to that chapter.
        fragment.targetChapterId = if (currentChapterId > 0) {
            currentChapterId
        } else {
            bookExtension.lastReadChapterId
        }
        // A book without a cover gets an empty URL, so both loads fall through to their fallback
        // drawables.
        val coverUrl = book.cover?.url ?: ""
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val requestBuilder = c_2.f(fragment)
            .j()
            .V(coverUrl)
            .k()
            .C(w_2(DimensionUtils.dpToPx(4f).toInt()))
            .i(R.drawable.default_cover)
        // Target is 40% of the screen width with a 3:4 cover ratio.
        val targetW = screenWidth * 0.4f
        // On a 1080-pixel-wide screen this gives 432 by 576 pixels.
        val targetH = targetW * 4 / 3
        // The request built through c_2 is handed to CoverBitmapTarget with the computed size. It
        // is separate from the Glide load below, which fills indexBookImage.
        requestBuilder.O(CoverBitmapTarget(fragment, targetW.toInt(), targetH.toInt()), requestBuilder)
        Glide.with(fragment.mBinding.indexBookImage)
            .load(coverUrl)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(fragment.mBinding.indexBookImage)
        // The session start time is taken right after the timer starts, so both measure from the
        // same moment.
        fragment.startReportTimer(0)
        fragment.sessionStartTime = System.currentTimeMillis()
        Analytics.trackReaderOpen(
            fragment.getBookId().toString(),
            fragment.sourcePage.value,
            fragment.viewModel.sourceType,
            fragment.sourcePosition.value,
        )
    }
}
