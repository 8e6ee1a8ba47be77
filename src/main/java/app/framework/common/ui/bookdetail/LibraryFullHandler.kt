/*
 * Shows the outcome of adding the book to the library. On success the add button switches to the
 * in-library icon, the fragment is marked ready and a toast confirms. Otherwise a library-full
 * toast appears.
 */
package app.framework.common.ui.bookdetail

import androidx.activity.ToastAndModelHelpers
import com.moonovel.app.R
class LibraryFullHandler(private val detailFragment: BookDetailFragment) : Function1<Boolean, Unit> {
  override fun invoke(isAdded: Boolean) {
    if (isAdded) {
      val addButton = detailFragment.binding!!.addButton
      addButton.setImageResource(R.drawable.ic_book_detail_in_library)

      detailFragment.isReady = true
      ToastAndModelHelpers.showToast(detailFragment.context, detailFragment.getString(R.string.added_to_library))
    } else {
      ToastAndModelHelpers.showToast(detailFragment.requireContext(), detailFragment.getString(R.string.library_book_full))
    }
  }
}
