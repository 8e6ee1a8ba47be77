/*
 * Serves two roles in the reader. It is an RxJava Function that delegates to a function object,
 * and it is a long-click handler on bookmark list items that asks for confirmation before removing
 * one.
 */
package app.framework.common.ui.reader

import android.view.View
import app.framework.common.ui.settings.CommonTwoDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.moonovel.app.R
import io.reactivex.functions.Function

class ReaderBookmarkLongClickListener<T1, T2>(
    private val fragment: Any,
) : BaseQuickAdapter.OnItemLongClickListener,
    Function<T1, T2> {

    override fun apply(upstream: T1 & Any): T2 {
        // Here fragment must be a (T1) -> T2. The generic arguments are erased, so only the
        // function type is checked at runtime, and a wrong instance throws ClassCastException.
        return (fragment as (T1) -> T2)(upstream)
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // In this role the same field must hold a ReaderFragment.
        val fragment = fragment as ReaderFragment
        // While the fragment is detached no dialog is shown, yet the long click is still reported
        // as consumed.
        if (fragment.context != null) {
            val dialog = CommonTwoDialog.newInstance(
                fragment.getString(R.string.remove_bookmark_title),
                fragment.getString(R.string.remove_bookmark_desc),
                "",
                fragment.getString(R.string.reader_remove_mark_confirm),
                R.drawable.bg_stroke_ff816a82_20,
                R.color.white,
                R.drawable.bg_btn_solid_theme_sub_20,
                R.drawable.bg_dialog_add_to_bookmark,
            )
            // Removal runs only from the dialog's right button, using the clicked adapter
            // position.
            dialog.rightClickListener = RemoveBookmarkClickListener(fragment, position)
            dialog.show(fragment.childFragmentManager, "BookmarkDialog")
        }
        return true
    }

}
