package group.deny.highlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** The outline of the hole that a highlight cuts into the dimmed overlay. */
abstract class HighlightShape {
    /** Draws the outline over [rect] (the highlighted view with its padding) with [paint]. */
    abstract fun draw(canvas: Canvas, rect: RectF, paint: Paint)
}
