package app.framework.common.ui.reader

import android.animation.Animator
import android.view.View

class TipsShowAnimatorListener(val layout: GuideLayout) : Animator.AnimatorListener {
    /**
     * The sliding view becomes visible when the slide starts. Repeats call onAnimationRepeat instead,
     * so this runs once per start.
     */
    override fun onAnimationStart(animation: Animator) {
        layout.binding.slideView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
