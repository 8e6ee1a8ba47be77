/*
 * Builds the highlight settings for a guide aimed at the view with id featured_title_ranking. It
 * uses a rounded-rectangle shape made from two 15 dp values and 0, and a tips layout placed below
 * the highlight and aligned to its end. The tips then fade in. Each invoke returns a new
 * HighlightParameter.
 */
package app.framework.common.ui.discover

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import com.moonovel.app.R
import group.deny.highlight.shape.RoundedRectShape
import group.deny.highlight.Constraints
import group.deny.highlight.HighlightParameter
import group.deny.highlight.MarginOffset
import app.util.DimensionUtils

private object DiscoverRankingGuide : () -> HighlightParameter {
    override fun invoke(): HighlightParameter {
        return HighlightParameter().apply {
            highlightViewId = R.id.featured_title_ranking
            tipsViewId = R.layout.layout_feature_ranking_guide_view
            highlightShape = RoundedRectShape(
                DimensionUtils.dpToPx(15f), DimensionUtils.dpToPx(15f), 0f,
            )
            val list = Constraints.TopToBottomOfHighlight + Constraints.EndToEndOfHighlight
            // The default constraints are cleared first, so only these two apply.
            constraints.clear()
            constraints.addAll(list)
            // Offsets the tips 8 dp from the top and by a negative 10 dp at the end edge.
            marginOffset = MarginOffset(top = DimensionUtils.dpToPxInt(8), end = DimensionUtils.dpToPxInt(-10))
            // Fades the tips from transparent to opaque over 400 ms.
            tipViewDisplayAnimation = AlphaAnimation(0f, 1f).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }
}
