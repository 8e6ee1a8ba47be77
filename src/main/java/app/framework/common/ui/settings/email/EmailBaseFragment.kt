/*
 * Slides a layout horizontally on or off screen by one full screen width over 400 ms, sometimes
 * with a fade, for the email settings fragments. Each slide method builds an ObjectAnimator on
 * translationX and alpha, starts it, and stores it in the matching field, replacing the earlier
 * one of that kind. Start listeners put the view at its start offset and make it visible. End
 * listeners reset alpha to 1 and translation to 0, then leave the view VISIBLE or GONE.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment

abstract class EmailBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {
    companion object {
        /**
         * Resting translationX for every slide, converted to 0f wherever a float is needed.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Latest animator started by each slide method, kept so onDestroyView can cancel it; null
     * until that method is first called.
     */
    var slideInFromRightAnimator: ObjectAnimator? = null
    var slideInFromLeftAnimator: ObjectAnimator? = null
    var slideOutToLeftAnimator: ObjectAnimator? = null
    var slideOutToRightAnimator: ObjectAnimator? = null
    /**
     * Computed once, on first use, through requireContext, so the first slide must run while the
     * fragment is attached; e.g. a 1080-pixel-wide display gives 1080f for every later call.
     */
    private val mScreenWidth: Float by lazy { requireContext().resources.displayMetrics.widthPixels.toFloat() }
    fun getScreenWidth(): Float {
        return mScreenWidth
    }


    //界面从左边进入
    fun slideInFromLeft(layout: View) {
        // On a 1080 px display, translationX goes from -1080 to 0 while alpha rises from 0.5 to 1.
        val animate = ObjectAnimator.ofPropertyValuesHolder(layout,
            PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X,
                -getScreenWidth(), DEFAULT_VALUE.toFloat()
            ),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f))
        animate.duration = 400
        animate.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layout.alpha = 1f
                layout.translationX = DEFAULT_VALUE.toFloat()
                layout.visibility = View.VISIBLE
            }

            // Places the view off screen before the first frame, so a GONE layout appears at the
            // start offset rather than at its resting spot.
            override fun onAnimationStart(animation: Animator?) {
                layout.translationX = -getScreenWidth()
                layout.visibility = View.VISIBLE
            }
        })
        animate.start()
        slideInFromLeftAnimator = animate
    }

    //界面从右边进入
    fun slideInFromRight(layout: View) {
        // Moves from plus one screen width to 0; alpha stays at 1 throughout.
        val animate = ObjectAnimator.ofPropertyValuesHolder(layout,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, getScreenWidth(), 0F),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f))
        animate.duration = 400
        animate.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layout.alpha = 1f
                layout.translationX = DEFAULT_VALUE.toFloat()
                layout.visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animator?) {
                layout.translationX = getScreenWidth()
                layout.visibility = View.VISIBLE
            }
        })
        animate.start()
        slideInFromRightAnimator = animate
    }

    //界面向左边移出
    fun slideOutToLeft(layout: View) {
        // Moves from 0 to minus one screen width while alpha falls from 1 to 0.2.
        val animate = ObjectAnimator.ofPropertyValuesHolder(layout,
            PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X,
                DEFAULT_VALUE.toFloat(), -getScreenWidth()
            ),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f))
        animate.duration = 400
        animate.addListener(object : AnimatorListenerAdapter() {
            // Hides the layout and restores translation 0 and alpha 1, so a later VISIBLE shows it
            // in place, not off screen or faded.
            override fun onAnimationEnd(animation: Animator) {
                layout.alpha = 1f
                layout.translationX = DEFAULT_VALUE.toFloat()
                layout.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
                layout.translationX = DEFAULT_VALUE.toFloat()
                layout.visibility = View.VISIBLE
            }
        })
        animate.start()
        slideOutToLeftAnimator = animate
    }

    //界面向右边移出
    fun slideOutToRight(layout: View) {
        // Same path as slideOutToLeft but towards plus one screen width, fading to 0.4.
        val animate = ObjectAnimator.ofPropertyValuesHolder(layout,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, getScreenWidth()),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f))
        animate.duration = 400
        animate.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layout.alpha = 1f
                layout.translationX = DEFAULT_VALUE.toFloat()
                layout.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
                layout.translationX = DEFAULT_VALUE.toFloat()
                layout.visibility = View.VISIBLE
            }
        })
        animate.start()
        slideOutToRightAnimator = animate
    }

    /**
     * Cancels only the animators still running; cancel also fires each end listener, so the layout
     * snaps to its final position and visibility.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (slideInFromLeftAnimator != null) {
            if (slideInFromLeftAnimator!!.isRunning) {
                slideInFromLeftAnimator!!.cancel()
            }
        }
        if (slideInFromRightAnimator != null) {
            if (slideInFromRightAnimator!!.isRunning) {
                slideInFromRightAnimator!!.cancel()
            }
        }

        if (slideOutToRightAnimator != null) {
            if (slideOutToRightAnimator!!.isRunning) {
                slideOutToRightAnimator!!.cancel()
            }
        }

        if (slideOutToLeftAnimator != null) {
            if (slideOutToLeftAnimator!!.isRunning) {
                slideOutToLeftAnimator!!.cancel()
            }
        }
    }
}
