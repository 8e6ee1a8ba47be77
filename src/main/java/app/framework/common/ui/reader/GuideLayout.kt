/*
 * Reader guide overlay: inflates its layout into itself and exposes the binding, the tip text and
 * three animators that callers assign. resetViewState, also used by hide, hides the overlay,
 * cancels any running animator and returns the hand, slide and pulse views to their neutral
 * transform and alpha, so a guide can start again from a known state.
 */
package app.framework.common.ui.reader

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.moonovel.app.R
import app.ui.binding.ReaderGuideLayoutBinding
import app.util.DimensionUtils

class GuideLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs)
{
    var pulseAnimator: ObjectAnimator? = null
    var fadeInAnimator: ObjectAnimator? = null
    var slideAnimator: ObjectAnimator? = null

    val binding: ReaderGuideLayoutBinding

    init
    {
        val r = LayoutInflater.from(context).inflate(R.layout.reader_guide_layout, this, false)
        addView(r)
        binding = ReaderGuideLayoutBinding.bind(r)
    }

    val tipOffset = DimensionUtils.dpToPx(40f)

    fun resetViewState()
    {
        this.visibility = View.GONE
        if (fadeInAnimator?.isRunning == true) fadeInAnimator?.cancel()
        if (pulseAnimator?.isRunning == true) pulseAnimator?.cancel()
        if (slideAnimator?.isRunning == true) slideAnimator?.cancel()

        // Restored after cancelling because a cancelled ObjectAnimator leaves its property at the
        // last animated value rather than the start.
        binding.handView.run {
            visibility = View.GONE
            translationX = 0f
            translationY = 0f
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }
        binding.slideView.run {
            visibility = View.GONE
            translationY = 0f
        }
        binding.pulseView.run {
            visibility = View.GONE
            scaleY = 1f
            scaleX = 1f
            alpha = 1f
        }
    }

    /** Takes the guide off the screen, its animations stopped. */
    fun hide() = resetViewState()

    fun setGuideTips(tips: String)
    {
        binding.tipText.text = tips
    }
}
