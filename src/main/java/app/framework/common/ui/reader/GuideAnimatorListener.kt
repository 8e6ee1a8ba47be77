/*
 * Chains the guide's intro animation into two looping ones. When the intro starts, the center
 * circle becomes visible. When it ends, a pulse on pulseView and a bob on slideView start and
 * repeat without end. Both looping animators are stored in the layout's pulseAnimator and
 * slideAnimator fields, which are the only references to them kept here.
 */
package app.framework.common.ui.reader

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class GuideAnimatorListener(
    val layout: GuideLayout,
    val centerCircleView: AppCompatImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        centerCircleView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        layout.binding.pulseView.run {
            // Each loop grows the view from 1x to 3x and fades alpha from 1 to 0.2 over 800 ms.
            // With the default restart mode, every loop jumps back to full size and full opacity.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 3f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 3f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f)
            ).apply {
                duration = 800
                // The pulse view is made visible when this animator starts.
                addListener(VisibilityAnimatorListener(this@run))
                repeatCount = ValueAnimator.INFINITE
            }
            animator.start()
            layout.pulseAnimator = animator
        }

        layout.binding.slideView.run {
            // The view moves from 20 px below its place up to it. REVERSE then brings it back
            // down, so one full bob takes 1600 ms.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 20f, 0f)
            ).apply {
                duration = 800
                addListener(TipsShowAnimatorListener(layout))
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            animator.start()
            layout.slideAnimator = animator
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
