/*
 * Opens the reader for a book tapped in the check-in success dialog's list, and tags the launch
 * with the lottery source page.
 */
package app.framework.common.ui.rewards.dialog

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.reader.model.Book

internal class LotteryBookClickListener(private val fragment: CheckInSuccessDialog) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The item is cast to Book, so any other item type in the adapter makes the click throw.
        val book = adapter.data[position] as Book
        ReaderActivity.IntentLauncher.start(
            fragment.requireContext(),
            book.id,
            sourcePage = "lottery"
        )
    }
}
