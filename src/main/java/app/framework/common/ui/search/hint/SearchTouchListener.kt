/*
 * Handles touches in two modes chosen by type. With type 0 the target is a SearchHintFragment: a
 * finger lift hides the soft keyboard of a host SearchActivity, and the event is never consumed,
 * so scrolling and clicks carry on. Otherwise the target is a LinkTouchHelper whose layout,
 * offsets and pressed span are set here. A press on a TouchableSpan marks it pressed, and a later
 * lift inside the text fires its onClick and resets the helper.
 */
package app.framework.common.ui.search.hint

import widget.LinkTouchHelper
import widget.TouchableSpan

import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import app.framework.common.ui.search.SearchActivity

// type 0: touches on the hint fragment; any other type: clickable span touches on a TextView
class SearchTouchListener(
    val target: Any,
    val type: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> with(target as SearchHintFragment) {
                val action = event.action
                if (action == MotionEvent.ACTION_UP) {
                    val activity = requireActivity()
                    if (activity is SearchActivity) {
                        activity.hideSoftInput()
                    }
                }
                return false
            }
            else -> {
                val helper = target as LinkTouchHelper
                val textView = v as TextView
                val layout = textView.layout
                if (layout != null) {
                    helper.layout = layout
                    // The offsets turn view coordinates into layout coordinates, for example a
                    // touch at x 50 with scrollX 0 and left padding 12 maps to 38.
                    helper.offsetX = textView.scrollX + textView.totalPaddingLeft
                    helper.offsetY = textView.scrollY + textView.totalPaddingTop
                    val spanned = helper.layout!!.text as? Spanned
                    if (spanned != null) {
                        // Masking drops the pointer index bits, so pointer down and up events (5
                        // and 6) match neither branch.
                        val action = event.action and 0xff
                        val x = (event.x - helper.offsetX).toInt()
                        val y = (event.y - helper.offsetY).toInt()
                        // A touch outside the layout box resets the helper and is not consumed.
                        if (x >= 0 && x < helper.layout!!.width && y >= 0 && y < helper.layout!!.height) {
                            val line = helper.layout!!.getLineForVertical(y)
                            val touchX = x.toFloat()
                            // Touches left of a line's start or right of its end do not count as
                            // span hits, even on a line that holds a span.
                            if (!(touchX < helper.layout!!.getLineLeft(line)) &&
                                !(touchX > helper.layout!!.getLineRight(line))
                            ) {
                                val view = helper.view
                                if (action == MotionEvent.ACTION_DOWN) {
                                    val offset = helper.layout!!.getOffsetForHorizontal(line, touchX)
                                    // The zero-length range returns the spans covering that
                                    // character, and only the first is used.
                                    val spans = spanned.getSpans(offset, offset, TouchableSpan::class.java)
                                    if (spans.isEmpty()) {
                                        return false
                                    }
                                    val span = spans[0]
                                    span.setPressed(true)
                                    helper.pressedSpan = span
                                    view.invalidate()
                                } else {
                                    // Moves and cancels are not consumed and leave the pressed
                                    // span as it is.
                                    if (action != MotionEvent.ACTION_UP) {
                                        return false
                                    }
                                    // A lift with no earlier press is passed on.
                                    val pressedSpan = helper.pressedSpan ?: return false
                                    pressedSpan.onClick(view)
                                    helper.reset()
                                }
                                // Consuming the press is what lets this listener receive the
                                // matching lift.
                                return true
                            }
                            helper.reset()
                            return false
                        }
                        helper.reset()
                    }
                }
                return false
            }
        }
    }
}
