package app.framework.common.ui.library

import android.view.View
import com.moonovel.app.R
import group.deny.highlight.shape.RoundedRectShape
import kotlin.jvm.internal.Ref
import util.CollectionUtils
import app.util.DimensionUtils
import zc.ConstraintSet
import zc.HighlightConstraint
import zc.HighlightMargin

/**
 * 长按指引高亮器
 */
internal class DragGuideLighter(
    private val lighterView: Ref.ObjectRef<View>
) : () -> ConstraintSet {
  /**
   * Builds a new config on every call, reading the target view from the shared ref at that moment.
   */
  override fun invoke(): ConstraintSet {
    return ConstraintSet().apply {
      targetView = lighterView.element
      layoutId = R.layout.layout_library_drag_long_click_guide
      shape = RoundedRectShape(
          DimensionUtils.dpToPx(8.0f),
          DimensionUtils.dpToPx(8.0f),
          0.0f
      )
      borderWidth = DimensionUtils.dpToPx(2.5f)
      borderOffset = DimensionUtils.dpToPx(1.5f)
      constraints.apply {
        // Clearing first leaves only the default constraints, whatever the set held before.
        clear()
        addAll(HighlightConstraint.create(HighlightConstraint.DEFAULT_CONSTRAINTS))
      }
      // Top margin of 4dp as whole pixels; corners 8dp, border 2.5dp offset 1.5dp.
      margin = HighlightMargin(
          top = CollectionUtils.dpToPx(4)
      )
    }
  }
}
