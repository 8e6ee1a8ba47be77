/*
 * Builds the discover tab strip from the pager adapter's channel list, reached through the
 * fragment, so tabs and pages share one list and one order. Each tab shows its channel title,
 * styled with fixed colors and sizes. A click is routed to a TabClickListener that moves the
 * pager. The line indicator under the selected tab uses dp sizes converted to pixels.
 */
package app.framework.common.ui.discover

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.framework.common.widgets.TextSizeTransitionPageTitleView
import com.moonovel.app.R
import util.CollectionUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.util.DimensionUtils

class DiscoverTabAdapter(
    private val fragment: DiscoverFragment
) : CommonNavigatorAdapter() {

    /**
     * The tab count equals the channel list size, and getTitleView() indexes the same list.
     */
    override fun getCount(): Int {
        return fragment.featureAdapter.channels.size
    }

    /**
     * Line height 4 dp, width 32 dp and corner radius 2 dp, converted to pixels for the current
     * screen density.
     */
    override fun getIndicator(context: Context): LinePagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = 2
            lineHeight = DimensionUtils.dpToPx(4f).toFloat()
            lineWidth = DimensionUtils.dpToPx(32f).toFloat()
            roundRadius = DimensionUtils.dpToPx(2f).toFloat()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(4.0f)
            setColors(ContextCompat.getColor(context, R.color.color_discover_tab))
        }
    }

    override fun getTitleView(context: Context, position: Int): TextSizeTransitionPageTitleView {
        return TextSizeTransitionPageTitleView(context).apply {
            setStressIfSelected(true)
            text = fragment.featureAdapter.channels[position].title
            // Only the first tab gets this resource id; the others keep the default.
            if (position == 0) {
                id = R.id.featured_title_home
            }
            normalColor =
                ContextCompat.getColor(context, R.color.color_navigator_normal)
            selectedColor =
                ContextCompat.getColor(context, R.color.color_navigator_select)
            // Normal and selected sizes are equal, so selecting a tab changes its color and
            // emphasis, not its size.
            normalTextSize = 16f
            selectedTextSize = 16f
            textSize = 16f
            // Adds 12 dp of space on the left and right of each title, none above or below.
            setPadding(CollectionUtils.dpToPx(12), 0, CollectionUtils.dpToPx(12), 0)

            // Each tab gets its own listener that carries its position.
            setOnClickListener(
                TabClickListener(
                    fragment,
                    position
                )
            )
        }
    }
}
