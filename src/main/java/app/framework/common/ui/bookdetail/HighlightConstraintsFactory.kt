/*
 * Builds a new highlight parameter on each call, pairing the highlighted view with a tips view
 * under the constraints named TopToBottomOfHighlight and StartToStartOfHighlight.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import group.deny.highlight.Constraints
import group.deny.highlight.HighlightParameter

class HighlightConstraintsFactory(
	private val highlightView: View,
	private val view: View
) : () -> HighlightParameter {
	override fun invoke(): HighlightParameter {
		val setting = HighlightParameter()
		setting.highlightView = highlightView
		setting.tipsView = view

		val constraints = Constraints.TopToBottomOfHighlight + Constraints.StartToStartOfHighlight
		// Cleared first so that only these two constraints remain, whatever the defaults were.
		setting.constraints.clear()
		setting.constraints.addAll(constraints)

		return setting
	}
}
