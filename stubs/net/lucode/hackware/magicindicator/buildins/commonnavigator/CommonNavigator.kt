// Stands in for the MagicIndicator library, which the registry does not serve.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/** A horizontally scrolling row of titles from [adapter], with the adapter's line under them. */
class CommonNavigator(context: Context) : FrameLayout(context) {

    private val titles = LinearLayout(context)
    private val strip = FrameLayout(context)
    private val scrollView = HorizontalScrollView(context)
    private var indicator: LinePagerIndicator? = null
    private var selected = 0

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            build()
        }

    /** Space before the first title, in pixels. */
    var leftPadding = 0
        set(value) {
            field = value
            titles.setPadding(value, 0, 0, 0)
        }

    init {
        strip.addView(titles, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        scrollView.isHorizontalScrollBarEnabled = false
        scrollView.isFillViewport = true
        scrollView.addView(strip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun build() {
        titles.removeAllViews()
        indicator?.let { strip.removeView(it) }
        indicator = null
        val adapter = adapter ?: return
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i) as View
            titles.addView(title, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        indicator = adapter.getIndicator(context)?.also {
            strip.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        onPageSelected(selected.coerceAtMost(titles.childCount - 1).coerceAtLeast(0))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only each title's outer left and right edges reach the line. The library's position data
        // also carry each title's content bounds, so a line in the library's wrap-content mode
        // comes out here as wide as the whole title.
        indicator?.setTitleBounds(titles.children.map { it.left to it.right }.toList())
    }

    internal fun onPageScrolled(position: Int, offset: Float) {
        indicator?.onPageScrolled(position, offset)
    }

    internal fun onPageSelected(position: Int) {
        selected = position
        titles.children.forEachIndexed { i, title ->
            if (i == position) (title as IPagerTitleView).onSelected() else (title as IPagerTitleView).onDeselected()
        }
        indicator?.onPageScrolled(position, 0f)
        titles.getChildAt(position)?.let { scrollView.smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }
}
