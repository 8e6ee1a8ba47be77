/*
 * Opens the deep link of a tapped MotionMenu row through DeepLinkRouter, tagging the source page
 * as mine; taps on any other item type do nothing.
 */
package app.framework.common.ui.mine

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.reader.model.MotionMenu
import navigation.DeepLinkRouter

class MineItemClickListener(private val fragment: MineFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (val item = adapter.data[position]) {
            is MotionMenu -> DeepLinkRouter().openUrl(
                fragment.requireContext(),
                item.deepLink,
                sourcePage = "mine"
            )
        }
    }
}
