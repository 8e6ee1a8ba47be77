package app.framework.common.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first [foldLines] lines while folded and all of it when unfolded; a tap
 * switches between the two and tells the fold listener.
 */
class FolderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnFoldChangeListener {
        fun onFoldChanged(folded: Boolean)
    }

    private var foldListener: OnFoldChangeListener? = null

    var foldLines = DEFAULT_FOLD_LINES

    var isFolded = true
        private set

    init {
        maxLines = foldLines
        setOnClickListener { setFolded(!isFolded) }
    }

    fun setFoldListener(listener: OnFoldChangeListener?) {
        foldListener = listener
    }

    fun setFolded(folded: Boolean) {
        isFolded = folded
        maxLines = if (folded) foldLines else Int.MAX_VALUE
        foldListener?.onFoldChanged(folded)
    }

    companion object {
        private const val DEFAULT_FOLD_LINES = 3
    }
}
