/*
 * Measures and places children in wrapped rows, sends clicks to one item listener, and accepts
 * only margin layout params. onMeasure sums each row's widest and tallest margin boxes to size the
 * view. onLayout walks the children again with the same wrap rule and the stored measured sizes,
 * so children land where onMeasure counted them. Both passes skip GONE children and stop placing
 * children once maxLines rows are full. Children added before a listener is set get click handlers
 * from setItemClickListener; children added later get them from onViewAdded.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right in rows, starting a new row when the next child does not
 * fit; the children's margins keep them apart.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    fun interface OnItemClickListener {
        fun onItemClick(layout: FlowLayout, view: View, position: Int)
    }

    fun interface OnTagClickListener {
        fun onTagClick(layout: FlowLayout, view: View, position: Int)
    }

    /** Children past this many rows are not shown. */
    protected open val maxLines = Int.MAX_VALUE

    private var itemClickListener: OnItemClickListener? = null

    /** Called with a child and its index when the child is clicked. */
    fun setItemClickListener(listener: OnItemClickListener?) {
        // Every current child's own click listener is replaced, even when the new listener is
        // null; those children then stay clickable but their clicks go nowhere.
        itemClickListener = listener
        for (i in 0 until childCount) listenTo(getChildAt(i))
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (itemClickListener != null) listenTo(child)
    }

    private fun listenTo(child: View) {
        // The index is looked up at click time, so it stays right after children are added or
        // removed; GONE children still count toward it.
        child.setOnClickListener { itemClickListener?.onItemClick(this, it, indexOfChild(it)) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no width limit a row never wraps, so all visible children share one row.
        val available = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        }
        var rowWidth = 0
        var rowHeight = 0
        var rows = 1
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Each child may use the full width and height minus this view's padding and its own
            // margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The rowWidth > 0 test puts a child wider than the space alone on a row instead of
            // opening an empty row before it. Example: with 300 free, widths 200 then 150 make
            // 350, so the second child starts row 2.
            if (rowWidth > 0 && rowWidth + childWidth > available) {
                rows++
                height += rowHeight
                rowWidth = 0
                rowHeight = 0
            }
            // Once past maxLines, rowWidth stays 0 so no further rows open, and later children add
            // nothing. With maxLines 1 and widths 200, 150, 100 in 300, only the first row's
            // height is counted.
            if (rows > maxLines) continue
            rowWidth += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
            width = maxOf(width, rowWidth)
        }
        // The last row is added here because only a wrap adds a row inside the loop.
        height += rowHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var rows = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // This uses the laid-out width, where onMeasure used the spec width, so rows match
            // only when those agree.
            if (x > paddingLeft && x + childWidth > right) {
                rows++
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            if (rows > maxLines) {
                // Children in rows past maxLines get empty bounds at the origin.
                child.layout(0, 0, 0, 0)
                continue
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)

    /**
     * Rejecting other params makes ViewGroup convert them through generateLayoutParams, so the
     * MarginLayoutParams casts in onMeasure and onLayout hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
