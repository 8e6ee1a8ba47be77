/*
 * Opens the chapter tapped in the drawer's chapter list: it closes the drawer, shows the panel,
 * stores the target chapter and asks the view model to subscribe to it.
 */
package app.framework.common.ui.reader_group

import android.view.View
import android.widget.AdapterView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WelvaNoItemClickListener(private val fragment: WelvaNoFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val adapter = fragment.mAdapter
        val item = adapter.chapters[position]
        // Tapping the chapter already being read only logs the click and leaves the drawer open.
        if (item.chapterId == fragment.getBookReaderViewModel().getCurrentChapter().chapterId) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            return
        }
        val drawerBinding = fragment.mBinding
        drawerBinding.drawer.closeDrawers()
        fragment.setPanelVisible(true)
        fragment.targetChapterId = item.chapterId
        fragment.getBookReaderViewModel().requestChapterSubscription(0, item.chapterId, false)
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}
