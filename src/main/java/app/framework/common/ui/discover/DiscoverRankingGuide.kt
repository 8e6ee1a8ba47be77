package app.framework.common.ui.discover

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import com.moonovel.app.R
import display.DisplayUtils
import group.deny.highlight.shape.RoundedRectShape
import guide.ConstraintSet
import guide.HighlightConstraint
import guide.HighlightMargin
import app.util.DimensionUtils

/**
 * Stateless single instance; every call builds a fresh ConstraintSet, so callers never share
 * mutable state. It targets by view id rather than holding a view.
 */
private object DiscoverRankingGuide : () -> ConstraintSet {
    override fun invoke(): ConstraintSet {
        return ConstraintSet().apply {
            viewId = R.id.featured_title_ranking
            layoutId = R.layout.layout_feature_ranking_guide_view
            shape = RoundedRectShape(
                DimensionUtils.dpToPx(15f), DimensionUtils.dpToPx(15f), 0f,
            )
            val list = HighlightConstraint.RankingPreset.build(HighlightConstraint.RankingAnchor)
            // Clearing first leaves exactly the preset's constraints, whatever the set held
            // before.
            constraints.clear()
            constraints.addAll(list)
            // The negative end margin, -10 dp, lets the highlight reach past the target's end
            // edge.
            margin = HighlightMargin(top = DisplayUtils.dpToPxInt(8), end = DisplayUtils.dpToPxInt(-10))
            animation = AlphaAnimation(0f, 1f).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }
}
