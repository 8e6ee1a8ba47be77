/*
 * Builds highlight parameters for a tips view placed beside a highlighted view, its bottom aligned
 * with the highlight's bottom and its end against the highlight's start. Implementing the function
 * type lets an instance be passed wherever a parameter builder lambda is expected.
 */
package app.framework.common.ui.comment

import android.view.View
import group.deny.highlight.Constraints
import group.deny.highlight.HighlightParameter

class ShowMoreTipsSelector(private val highlightView: View, private val view: View) : () -> HighlightParameter {
    override operator fun invoke(): HighlightParameter {
        return HighlightParameter().apply {
            highlightView = this@ShowMoreTipsSelector.highlightView
            tipsView = view
            constraints.clear()
            constraints.addAll(Constraints.BottomToBottomOfHighlight.plus(Constraints.EndToStartOfHighlight))
        }
    }
}
