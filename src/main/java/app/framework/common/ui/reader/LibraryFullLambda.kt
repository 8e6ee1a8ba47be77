/*
 * Reacts to the result of an add-to-library attempt. True hides the add button and shows the added
 * toast. False keeps the button visible and shows the library-full toast.
 */
package app.framework.common.ui.reader

import android.view.View
import com.moonovel.app.R

internal class LibraryFullLambda(private val fragment: ReaderFragment) : (Boolean) -> Unit {

  override fun invoke(data: Boolean) {
    val view = fragment.mBinding.readerAddToLibrary
    view.visibility = if (!data) View.VISIBLE else View.GONE
    // Display toast
    when (data) {
      true -> {
        androidx.activity.ToastAndModelHelpers.showToast(fragment.context, fragment.getString(R.string.added_to_library))
      }
      false -> {
        androidx.activity.ToastAndModelHelpers.showToast(fragment.requireContext(), fragment.getString(R.string.library_book_full))
      }
    }
  }
}
