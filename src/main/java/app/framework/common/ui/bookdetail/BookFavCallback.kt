/*
 * Shows whether the book is in the library by swapping the add button's icon and setting isReady,
 * which AddToLibraryAction reads to choose between removing and adding.
 */
package app.framework.common.ui.bookdetail

import com.moonovel.app.R

internal class BookFavCallback(private val fragment: BookDetailFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        with(fragment) {
            if (it) {
                mBinding.addButton.setImageResource(R.drawable.ic_book_detail_in_library)
                isReady = true
            } else {
                mBinding.addButton.setImageResource(R.drawable.ic_book_detail_add_to_library)
                isReady = false
            }
        }
    }
}
