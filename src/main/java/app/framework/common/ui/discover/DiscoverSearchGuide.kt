package app.framework.common.ui.discover

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import com.moonovel.app.R
import display.DisplayUtils
import group.deny.highlight.shape.CircleShape
import guide.ConstraintSet
import guide.HighlightConstraint
import guide.HighlightMargin
import app.util.DimensionUtils

/**
 * Reads fragment.mBinding at invoke time, so invoke only while the fragment's view exists or the
 * binding access throws.
 */
class DiscoverSearchGuide(private val fragment: DiscoverFragment) : () -> ConstraintSet {
    override fun invoke(): ConstraintSet {
        return ConstraintSet().apply {
            view = fragment.mBinding.searchImage
            layoutId = R.layout.layout_featured_search_guide_view
            shape = CircleShape()
            // Both radii are 5 dp, so the circle keeps an equal margin around the search icon.
            shapeRadiusX = DimensionUtils.dpToPx(5f)
            shapeRadiusY = DimensionUtils.dpToPx(5f)
            val list = HighlightConstraint.SearchPreset.build(HighlightConstraint.SearchAnchor)
            // Clearing first leaves exactly the search preset's constraints.
            constraints.clear()
            constraints.addAll(list)
            margin = HighlightMargin(top = DisplayUtils.dpToPxInt(4), end = DisplayUtils.dpToPxInt(8))
            // Fades the guide in from transparent to opaque over 400 ms.
            animation = AlphaAnimation(0f, 1f).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }
}
