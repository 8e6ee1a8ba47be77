package app.framework.common.ui.reader_group

import android.view.View
import highlight.ConstraintSet
import highlight.HighlightConstraint

class LimitTipsConstraintSetProvider(private val fragment: WelvaNoFragment, private val view: View) : () -> ConstraintSet {
    override fun invoke(): ConstraintSet {
        // Builds a fresh set on every call.
        return ConstraintSet().apply {
            target = WelvaNoFragment.getBinding(fragment).limitTime
            anchor = view
            // Clearing first leaves exactly Start plus Bottom, anchoring the limit-time view to
            // the given view.
            constraints.clear()
            constraints.addAll(HighlightConstraint.Start.plus(HighlightConstraint.Bottom))
        }
    }
}
