/*
 * Item click listener for the catalog list that opens ReaderActivity at the tapped chapter of the
 * fragment's book.
 */
package app.framework.common.ui.bookdetail.index

import android.view.View
import android.widget.AdapterView
import app.framework.common.ui.reader.ReaderActivity
import app.reader.model.ChapterItem

/**
 * Opens the reader of the catalog's book at the tapped chapter.
 */
class CatalogItemClickListener(private val fragment: BookIndexFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The list's items must be ChapterItem, or this cast throws.
        val chapter = parent.getItemAtPosition(position) as ChapterItem
        // The fragment's bookId is converted to Int for the reader.
        ReaderActivity.start(fragment.requireContext(), fragment.bookId.toInt(), chapter.chapterId)
    }
}
