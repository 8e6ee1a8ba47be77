package androidx.lifecycle

import android.view.View
import app.framework.common.ui.bookdetail.FolderTextView

/**
 * An R8-merged runnable of the app (nothing of androidx.lifecycle); [kind] picks the call site.
 * Kind 1: a comment's fold arrow [first] shows only when its text [second] runs past the lines
 * that folding keeps.
 */
class FoldArrowRunnable(private val kind: Int, private val first: Any, private val second: Any) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val text = second as FolderTextView
                (first as View).visibility = if (text.lineCount > text.foldLines) View.VISIBLE else View.GONE
            }
        }
    }
}
