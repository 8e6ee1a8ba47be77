/*
 * A click listener whose type picks the action: 0 scrolls the catalog back one chapter, and any
 * other type shows the book index loading state and sets viewModel3's loading state to true.
 * Either click is then logged to Sensors analytics.
 */
package app.framework.common.ui.reader

import android.view.View
import app.ui.binding.ReaderViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderFragmentScrollClickHandler(
    @JvmField
    val fragment: ReaderFragment,
    @JvmField
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // This guard keeps the target row from going below 0. With currentChapterIndex 5,
                // the list scrolls smoothly over 200 ms to row 4, with its top at offset 0. At
                // index 0, nothing scrolls.
                if (fragment.currentChapterIndex > 0) {
                    (fragment.binding!! as ReaderViewBinding).readerCatalog.smoothScrollToPositionFromTop(fragment.currentChapterIndex - 1, 0, 200)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.mBookIndexStateHelper.showLoading()
                fragment.viewModel3.setLoadingState(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
