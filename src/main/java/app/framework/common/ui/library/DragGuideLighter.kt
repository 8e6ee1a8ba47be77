/*
 * Builds highlight settings for the drag long-press guide. The view held in the shared ref is
 * framed by an 8dp rounded shape with a 2.5dp border offset by 1.5dp. The guide layout is placed
 * below it, start-aligned, 4dp lower.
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
internal class DragGuideLighter(
    private val lighterView: Ref.ObjectRef<View>
) : () -> HighlightParameter {
  override fun invoke(): HighlightParameter {
    return HighlightParameter().apply {
      // The ref's element is read only when invoke runs, so whichever view is stored in the ref by
      // then gets highlighted, not the one present at construction.
      highlightView = lighterView.element
      tipsViewId = R.layout.layout_library_drag_long_click_guide
      highlightShape = RoundedRectShape(
          DimensionUtils.dpToPx(8.0f),
          DimensionUtils.dpToPx(8.0f),
          0.0f
      )
      borderWidth = DimensionUtils.dpToPx(2.5f)
      borderOffset = DimensionUtils.dpToPx(1.5f)
      constraints.apply {
        // Clearing first leaves exactly these two placement constraints, with nothing carried over
        // from the defaults.
        clear()
        addAll(Constraints.TopToBottomOfHighlight + Constraints.StartToStartOfHighlight)
      }
      marginOffset = MarginOffset(
          top = CollectionUtils.dpToPx(4)
      )
    }
  }
}
