/*
 * Acts when the search box gains or loses focus, using its text with spaces and control characters
 * trimmed off. Gaining focus with text reruns the search. Losing focus runs a local library search
 * for non-empty text and always hides the keyboard.
 */
package app.framework.common.ui.search

import android.view.View
import group.deny.app.util.ViewUtils
import io.reactivex.schedulers.Schedulers

class SearchFocusChangeListener(private val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.binding.edtSearch.text.toString().trim { it <= ' ' }.apply {
                if (isNotEmpty()) {
                    activity.startSearch(this)
                }
            }
        } else {
            activity.binding.edtSearch.text.toString().trim { it <= ' ' }.apply {
                if (isNotEmpty()) {
                    // The local search runs on the IO scheduler, and its result is not consumed
                    // here.
                    activity.mViewModel.searchLibraryFromLocal(this).subscribeOn(Schedulers.io()).subscribe()
                }
            }
            ViewUtils.toggleSoftInput(activity.binding.edtSearch, false)
        }
    }
}
