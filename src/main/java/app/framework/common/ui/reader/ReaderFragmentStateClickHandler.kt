/*
 * A click listener with two modes chosen by type. Mode 0 jumps the catalog to the row of
 * viewModel3's current chapter, and any other type shows the loading state and resets viewModel3.
 * Analytics tracking follows either action.
 */
package app.framework.common.ui.reader

import android.view.View
import app.ui.binding.ReaderViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderFragmentStateClickHandler(
    @JvmField
    val fragment: ReaderFragment,
    @JvmField
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // setSelection jumps without animation, and isReadyToScroll is set to true only
                // after the row is selected.
                val position = fragment.findChapterPosition(fragment.viewModel3.currentChapter.chapterId)
                (fragment.binding!! as ReaderViewBinding).readerCatalog.setSelection(position)
                fragment.isReadyToScroll = true
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.viewModel3.reset()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
