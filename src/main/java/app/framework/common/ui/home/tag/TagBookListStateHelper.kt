package app.framework.common.ui.home.tag

import android.view.View
import app.framework.common.ui.bookdetail.MultiClickListener

/** The filter button of the tag book list: shows the filter panel, as the fragment's own listener does. */
object TagBookListStateHelper {
    fun handleClick(fragment: TagBookListFragment, view: View) = MultiClickListener(fragment, 4).onClick(view)
}
