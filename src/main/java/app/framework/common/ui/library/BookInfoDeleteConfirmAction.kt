/*
 * Turns a delete confirmation into a markBooks call on the fragment's view model for one book.
 */
package app.framework.common.ui.library

import app.reader.model.ExtendBookShelf

/**
 * 确认删除回调
 */
internal class BookInfoDeleteConfirmAction(
    private val fragment: LibraryFragment,
    private val item: ExtendBookShelf
) : (Boolean) -> Unit {
  /**
   * The single id goes into a one-element set. The dialog's removeFromHistory choice is passed
   * through unchanged.
   */
  override fun invoke(removeFromHistory: Boolean) {
    fragment.mViewModel.markBooks(
        setOf(item.bookShelf.bookId.toInt()), removeFromHistory
    )
  }
}
