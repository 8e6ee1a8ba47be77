/*
 * Acts as an RxJava Function that hands the target lambda and its input to mapProducts. It is also
 * an item click listener that treats the target as a MineFragment and opens the clicked
 * MotionMenu's deep link; it ignores items of other types.
 */
package app.framework.common.ui.mine

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.functions.Function
import app.reader.model.MotionMenu
import navigation.DeepLinkRouter

class MineItemClickListener2(val target: Any) : Function<Any?, Any?>,
    BaseQuickAdapter.OnItemClickListener {
    override fun apply(p0: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        return `MineWeekDialogViewModel$fetchFirstProducts$1$subscribe$1`.mapProducts(
            target as (Any?) -> Any?,
            p0
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as MineFragment
        val item = adapter.data[position]
        if (item is MotionMenu) {
            DeepLinkRouter().openUrl(fragment.requireContext(), item.deepLink, "mine")
        }
    }

}
