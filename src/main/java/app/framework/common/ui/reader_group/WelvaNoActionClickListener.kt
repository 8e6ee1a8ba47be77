/*
 * Routes a click to one of three reader-screen actions picked by the action code fixed at
 * construction, then logs the click with the analytics auto-tracker in every branch.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WelvaNoActionClickListener(
    private val fragment: WelvaNoFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            0 -> {
                val drawerBinding = fragment.mBinding
                drawerBinding.guideLayout.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                fragment.mBookmarkStateHelper.showLoading()
                val viewModel = fragment.getBookReaderViewModel()
                viewModel.requestBookmark()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
