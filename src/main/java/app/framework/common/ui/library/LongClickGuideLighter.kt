/*
 * Builds highlight settings for the long-click guide, matching DragGuideLighter except for the
 * tips layout. The referenced view gets an 8dp rounded frame with a 2.5dp border offset by 1.5dp.
 * The guide sits below it, start-aligned, with a 4dp top margin.
 */
package app.framework.common.ui.library

import android.view.View
import com.moonovel.app.R
import group.deny.highlight.Constraints
import group.deny.highlight.HighlightParameter
import group.deny.highlight.MarginOffset
import group.deny.highlight.shape.RoundedRectShape
import kotlin.jvm.internal.Ref
import util.CollectionUtils
import app.util.DimensionUtils

/**
 * 长按指引高亮器
 */
internal class LongClickGuideLighter(
    private val lighterView: Ref.ObjectRef<View>
) : () -> HighlightParameter {
  override fun invoke(): HighlightParameter {
    return HighlightParameter().apply {
      // The element is taken from the ref at invoke time, so a view assigned to the ref after
      // construction is the one highlighted.
      highlightView = lighterView.element
      tipsViewId = R.layout.layout_library_long_click_guide
      highlightShape = RoundedRectShape(
          DimensionUtils.dpToPx(8.0f),
          DimensionUtils.dpToPx(8.0f),
          0.0f
      )
      borderWidth = DimensionUtils.dpToPx(2.5f)
      borderOffset = DimensionUtils.dpToPx(1.5f)
      constraints.apply {
        // Without clear(), these constraints would be added to whatever the parameter already
        // holds, rather than replacing it.
        clear()
        addAll(Constraints.TopToBottomOfHighlight + Constraints.StartToStartOfHighlight)
      }
      marginOffset = MarginOffset(
          top = CollectionUtils.dpToPx(4)
      )
    }
  }
}
