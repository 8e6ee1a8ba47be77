/*
 * Makes the given view visible when an animator starts, so a hidden view appears with the first
 * frame. End, cancel and repeat leave visibility alone, so a looping or cancelled animation keeps
 * the view shown.
 */
package app.framework.common.ui.reader

import android.animation.Animator
import android.view.View

class VisibilityAnimatorListener(val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
