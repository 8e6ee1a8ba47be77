package app.framework.common.widgets

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard opens or closes over [rootView]'s window: the keyboard counts as
 * shown while it hides more than a quarter of the root's height.
 */
class KeyboardWatcher(private val rootView: View) : ViewTreeObserver.OnGlobalLayoutListener {

    interface OnKeyboardChangeListener {
        fun onKeyboardShown()

        fun onKeyboardHidden()
    }

    private var listener: OnKeyboardChangeListener? = null
    private var keyboardShown = false

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setOnKeyboardChangeListener(listener: OnKeyboardChangeListener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.rootView.height
        val shown = height - visible.bottom > height / 4
        if (shown == keyboardShown) return
        keyboardShown = shown
        if (shown) listener?.onKeyboardShown() else listener?.onKeyboardHidden()
    }
}
