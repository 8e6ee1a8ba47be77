package app.framework.common.ui.bookdetail

import android.view.View
import highlight.ConstraintSet
import highlight.HighlightConstraint

class HighlightConstraintsFactory(
	private val highlightView: View,
	private val view: View
) : () -> ConstraintSet {
	/**
	 * Builds a fresh set on every call, so callers never share one.
	 */
	override fun invoke(): ConstraintSet {
		val setting = ConstraintSet()
		setting.highlightView = highlightView
		setting.targetView = view

		val constraints = HighlightConstraint.Constraints.create(HighlightConstraint.Style.DEFAULT)
		// Cleared first so only the default-style constraints remain.
		setting.constraints.clear()
		setting.constraints.addAll(constraints)

		return setting
	}
}
