/*
 * Handles reaching the end of a book. When the view model supplies a next-book link with a
 * non-empty id, it logs the move and opens the reader on that book. Otherwise it shows an
 * end-of-book toast and opens the end screen.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import androidx.activity.ToastAndModelHelpers
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.end.EndActivity
import com.moonovel.app.R
import group.deny.app.analytics.Analytics

class StartEndActionCallback(private val fragment: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val link = fragment.bookReaderViewModel.nextBookLink()
        // A null link and a link with an empty id both take the end-screen branch.
        if (link != null && link.bookId.length > 0) {
            Analytics.logReadNextBook(fragment.bookId.toString(), link.bookId)
            ReaderActivity.IntentLauncher.start(
                fragment.requireContext(),
                link.bookId.toInt(),
                fromEndPage = true
            )
        } else {
            ToastAndModelHelpers.showToast(fragment.requireContext(), fragment.getString(R.string.message_reach_ending))
            val context = fragment.requireContext()
            val intent = Intent(context, EndActivity::class.java)
            // The end screen gets the current book under the "book_id" extra.
            intent.putExtra("book_id", fragment.bookId)
            context.startActivity(intent)
        }
    }
}
