package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.NotifierViewBinding
import com.moonovel.app.R

/**
 * A notice card shown at the top of a screen: an icon, a message and a button. It takes itself away
 * after the time given to [setAutoHide], counted from when it is attached.
 */
class NotifierView(context: Context) : FrameLayout(context) {

    private val binding = NotifierViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.notifier_view, this, false))

    private var autoHide = 0L

    private val hide = Runnable { (parent as? ViewGroup)?.removeView(this) }

    init {
        addView(binding.root)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP)
    }

    fun setIcon(icon: Int) = binding.iconView.setImageResource(icon)

    fun setMessage(message: CharSequence) {
        binding.messageText.text = message
    }

    fun setAutoHide(millis: Long) {
        autoHide = millis
    }

    /** The same margin on every side. */
    fun setMargin(margin: Int) {
        (layoutParams as MarginLayoutParams).setMargins(margin, margin, margin, margin)
    }

    fun setOnButtonClickListener(listener: View.OnClickListener) = binding.buttonText.setOnClickListener(listener)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoHide > 0) postDelayed(hide, autoHide)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hide)
        super.onDetachedFromWindow()
    }
}
