/*
 * A click listener whose type chooses between scrolling the catalog to its top (0) and reloading
 * bookmarks (any other value). The click is logged to Sensors analytics afterwards.
 */
package app.framework.common.ui.reader

import android.view.View
import app.ui.binding.ReaderViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderFragmentTopClickHandler(
    @JvmField
    val fragment: ReaderFragment,
    @JvmField
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Scrolls only when the catalog has items, moving row 0 to the top over 200 ms.
                if (fragment.mItemCount > 0) {
                    (fragment.binding!! as ReaderViewBinding).readerCatalog.smoothScrollToPositionFromTop(0, 0,
                            200)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // The bookmark loading state is shown before the request goes out.
                fragment.mBookmarkStateHelper.showLoading()
                fragment.bookReaderViewModel.requestBookmarks()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
