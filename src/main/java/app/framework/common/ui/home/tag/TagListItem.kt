package app.framework.common.ui.home.tag

import android.content.Context
import android.widget.FrameLayout
import app.reader.model.Book

/**
 * A book row of a tag's book list. A click on the row hands its book to [tagClickListener]; a click
 * on one of its tags hands the tag and the book's section to [tagListener]. Set book before a click.
 */
class TagListItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book
    var tagClickListener: ((Book) -> Unit)? = null
    var tagListener: ((String, String) -> Unit)? = null
}
