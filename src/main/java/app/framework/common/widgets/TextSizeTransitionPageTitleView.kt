package app.framework.common.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.IPagerTitleView

/** A tab title that takes its selected colour and text size, and bold if asked, on selection. */
class TextSizeTransitionPageTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), IPagerTitleView {

    var normalColor = 0
    var selectedColor = 0

    /** In sp, as for textSize. */
    var normalTextSize = 0f
    var selectedTextSize = 0f

    private var stressIfSelected = false

    init {
        gravity = Gravity.CENTER
        isSingleLine = true
    }

    /** Whether the selected title is bold. */
    fun setStressIfSelected(stress: Boolean) {
        stressIfSelected = stress
    }

    override fun onSelected() {
        setTextColor(selectedColor)
        if (selectedTextSize > 0) textSize = selectedTextSize
        typeface = if (stressIfSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onDeselected() {
        setTextColor(normalColor)
        if (normalTextSize > 0) textSize = normalTextSize
        typeface = Typeface.DEFAULT
    }
}
