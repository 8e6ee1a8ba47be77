/*
 * Reacts to a (bookId, flag) pair, but only for this fragment's book. True hides the
 * add-to-library button and shows the added_to_library toast; false makes the button visible and
 * shows the library_book_full toast.
 */
package app.framework.common.ui.reader_group

import android.view.View
import androidx.activity.ToastAndModelHelpers
import com.moonovel.app.R

internal class LibraryFullObserver(private val fragment: WelvaNoFragment) :
  (Pair<Int, Boolean>) -> Unit {
  override fun invoke(full: Pair<Int, Boolean>) {
    // Pairs carrying another book's id are ignored, so an update for a different book leaves this
    // button and toast alone.
    if (fragment.bookId == full.first) {
      with(fragment.mBinding.readerAddToLibrary) {
        visibility = when (full.second) {
          true -> View.GONE
          false -> View.VISIBLE
        }
        if (full.second) {
          ToastAndModelHelpers.showToast(fragment.context, fragment.getString(R.string.added_to_library))
        } else {
          ToastAndModelHelpers.showToast(
            fragment.requireContext(),
            fragment.getString(R.string.library_book_full)
          )
        }
      }
    }
  }
}
