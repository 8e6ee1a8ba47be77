/*
 * Builds the highlight settings for a guide that circles the given fragment's search image, padded
 * 5 dp on each axis. The tips layout is placed below the circle and aligned to its end, then faded
 * in over 400 ms. Each invoke returns a new HighlightParameter and reads the fragment's binding at
 * that moment.
 */
package app.framework.common.ui.discover

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import com.moonovel.app.R
import group.deny.highlight.shape.CircleShape
import group.deny.highlight.Constraints
import group.deny.highlight.HighlightParameter
import group.deny.highlight.MarginOffset
import app.util.DimensionUtils

class DiscoverSearchGuide(private val fragment: DiscoverFragment) : () -> HighlightParameter {
    override fun invoke(): HighlightParameter {
        return HighlightParameter().apply {
            // mBinding is read on each invoke, so invoke only while the fragment's view exists.
            highlightView = fragment.mBinding.searchImage
            tipsViewId = R.layout.layout_featured_search_guide_view
            highlightShape = CircleShape()
            highlightHorizontalPadding = DimensionUtils.dpToPx(5f)
            highlightVerticalPadding = DimensionUtils.dpToPx(5f)
            val list = Constraints.TopToBottomOfHighlight + Constraints.EndToEndOfHighlight
            // The default constraints are cleared first, so only these two apply.
            constraints.clear()
            constraints.addAll(list)
            // Offsets the tips 4 dp from the top and 8 dp at the end edge.
            marginOffset = MarginOffset(top = DimensionUtils.dpToPxInt(4), end = DimensionUtils.dpToPxInt(8))
            tipViewDisplayAnimation = AlphaAnimation(0f, 1f).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }
}
