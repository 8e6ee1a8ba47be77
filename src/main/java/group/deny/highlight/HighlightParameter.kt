package group.deny.highlight

import android.view.View
import android.view.animation.Animation
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import group.deny.highlight.shape.HighlightShape

/** One highlighted view and the tips view shown beside it. */
class HighlightParameter {
    /** The view cut out of the dimmed overlay. */
    var highlightView: View? = null

    /** The id of the highlighted view in the overlay's root, when [highlightView] is not given. */
    @IdRes
    var highlightViewId: Int = 0

    /** The layout of the tips view, when [tipsView] is not given. */
    @LayoutRes
    var tipsViewId: Int = 0

    var tipsView: View? = null

    /** The outline of the hole; a plain rectangle when null. */
    var highlightShape: HighlightShape? = null

    /** Pixels the hole reaches past the view's left and right edges. */
    var highlightHorizontalPadding: Float = 0f

    /** Pixels the hole reaches past the view's top and bottom edges. */
    var highlightVerticalPadding: Float = 0f

    /** Width in pixels of a white border drawn around the hole (0: none). */
    var borderWidth: Float = 0f

    /** Pixels between the hole and its border. */
    var borderOffset: Float = 0f

    /** Where the tips view goes; below the highlight, aligned to its start, when it names neither. */
    val constraints: MutableList<Constraints> = mutableListOf()

    var marginOffset: MarginOffset? = null

    /** Played on the tips view when it shows. */
    var tipViewDisplayAnimation: Animation? = null
}
