/*
 * Forwards each emitted bookshelf list unchanged to the fragment's onBookListChanged.
 */
package app.framework.common.ui.library

import app.reader.model.ExtendBookShelf

class SubscribeBookshelf(private val fragment : LibraryFragment) : Function1<List<ExtendBookShelf>, Unit> {
    override fun invoke(data: List<ExtendBookShelf>) {
        fragment.onBookListChanged(data)
    }
}
