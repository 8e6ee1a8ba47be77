/*
 * Opens the tapped unlock record in the reader, except for records of type 3 or 6, which show a
 * warning toast instead. The record is read from the fragment's adapter by position.
 */
package app.framework.common.ui.subscribe.record

import android.view.View
import androidx.activity.ToastAndModelHelpers
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.moonovel.app.R
import app.reader.model.CostBook

class SubscribeRecordItemClickListener(
    private val fragment: SubscribeRecordFragment
) : OnItemClickListener() {

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: android.view.View,
        position: Int
    ) {
        // A null entry at that position ends the click with no action.
        val item = fragment.mAdapter.data[position] as CostBook? ?: return
        // types 3 and 6 cannot be opened in the reader
        if (item.type == 3 || item.type == 6)
            fragment.run { ToastAndModelHelpers.showToast(requireContext(), getString(R.string.library_warn_comic)) }
        else
            ReaderActivity.IntentLauncher.start(
                fragment.requireContext(), item.bookId
            )
    }
}
