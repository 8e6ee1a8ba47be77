/*
 * Swaps the comment header for a toolbar title as the app bar collapses. COLLAPSED hides the
 * header and shows the book name, and the title is null when the fragment has no book. EXPANDED
 * and IDLE both clear the title and show the header again.
 */
package app.framework.common.ui.comment

import android.view.View

import app.framework.common.widgets.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout

class CommentAppBarListener(val fragment: CommentFragment) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
        when (state) {
            AppBarStateChangeListener.State.EXPANDED -> {
                CommentFragment.requireBinding(fragment).toolbar.title = ""
                CommentFragment.requireBinding(fragment).headerLayout.visibility = View.VISIBLE
            }
            AppBarStateChangeListener.State.COLLAPSED -> {
                // INVISIBLE rather than GONE keeps the header's space in the layout while it is
                // hidden.
                CommentFragment.requireBinding(fragment).headerLayout.visibility = View.INVISIBLE
                CommentFragment.requireBinding(fragment).toolbar.title = fragment.book?.name
            }
            AppBarStateChangeListener.State.IDLE -> {
                CommentFragment.requireBinding(fragment).toolbar.title = ""
                CommentFragment.requireBinding(fragment).headerLayout.visibility = View.VISIBLE
            }
        }
    }
}
