/*
 * Hands each received NewBook to the detail fragment's controller as the book's extension.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.NewBook

class ExtensionHandler(private val fragment: BookDetailFragment) : Function1<NewBook, Unit> {
  override fun invoke(book: NewBook) {
    fragment.controller.setBookExtension(book)
  }
}
