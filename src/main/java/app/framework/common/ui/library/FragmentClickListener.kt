/*
 * Handles clicks according to type. Type 0 tells the fragment about the search click, then opens
 * SearchActivity. Any other value runs fragment.onAddAction in a coroutine tied to the fragment's
 * lifecycle. Every click is tracked afterwards.
 */
package app.framework.common.ui.library

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.framework.common.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

class FragmentClickListener(
    private val fragment: LibraryFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?){
        when (type) {
            // 搜索
            0 -> {
                fragment.onSearchClicked()
                val context = fragment.requireContext()
                context.startActivity(Intent(context, SearchActivity::class.java))
            }
            else -> { fragment.lifecycleScope.launch { fragment.onAddAction() }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
