/*
 * Builds a new HighlightParameter on each call that anchors the given tips view to the binding's
 * limitTime view.
 */
package app.framework.common.ui.reader_group

import android.view.View
import group.deny.highlight.Constraints
import group.deny.highlight.HighlightParameter

class LimitTipsConstraintSetProvider(private val fragment: WelvaNoFragment, private val view: View) : () -> HighlightParameter {
    override fun invoke(): HighlightParameter {
        return HighlightParameter().apply {
            highlightView = WelvaNoFragment.getBinding(fragment).limitTime
            tipsView = view
            // Clearing first means only these two constraints apply: the tips line up with the
            // highlight's start edge and sit below its bottom edge.
            constraints.clear()
            constraints.addAll(Constraints.StartToStartOfHighlight.plus(Constraints.TopToBottomOfHighlight))
        }
    }
}
