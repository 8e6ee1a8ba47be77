/*
 * Runs when the reader reaches the end of a book. With a non-empty next-book link, it logs the
 * move and opens that book in a new reader with addLibrary set. Otherwise it shows the
 * reached-ending toast and opens EndActivity with the book id.
 */
package app.framework.common.ui.reader

import android.content.Intent
import app.framework.common.ui.reader.end.EndActivity
import com.moonovel.app.R
import group.deny.app.analytics.Analytics

internal class StartEndActionLambda(private val fragment: ReaderFragment) : (Unit) -> Unit {

  override fun invoke(data: Unit) {
    val link = fragment.bookReaderViewModel.nextBookLink()
    if (link != null) {
      // Open the linked book if its id is not empty
      val nextId = link.bookId
      if (nextId.isNotEmpty()) {
        Analytics.logReadNextBook(fragment.bookId.toString(), nextId)
        ReaderActivity.start(fragment.requireContext(), nextId.toInt(), addLibrary = true)
        // Returning here skips the ending toast and EndActivity for books that have a next link.
        return
      }
    }
    androidx.activity.ToastAndModelHelpers.showToast(fragment.requireContext(), fragment.getString(R.string.message_reach_ending))
    val context = fragment.requireContext()
    val intent = Intent(context, EndActivity::class.java)
    intent.putExtra("book_id", fragment.bookId)
    context.startActivity(intent)
  }
}
