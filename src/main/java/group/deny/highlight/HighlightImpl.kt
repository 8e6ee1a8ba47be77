package group.deny.highlight

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

/**
 * An onboarding overlay laid over [root]: it dims the screen, cuts a hole around each highlighted
 * view and shows the view's tips beside it. Each [highlight] adds a step; a tap on the overlay
 * moves to the next step and, after the last, closes it (when [dismissOnClick]).
 */
class HighlightImpl(private val root: ViewGroup) {

    constructor(activity: Activity) : this(activity.window.decorView as ViewGroup)

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    private val steps = mutableListOf<() -> HighlightParameter>()
    private var overlay: Overlay? = null
    private var highlightEnabled = true
    private var backPressedIntercepted = false

    /** Whether a tap on the overlay after the last step closes it. */
    var dismissOnClick = true

    /** Told once the overlay has closed. */
    var onDismissListener: (() -> Unit)? = null

    val isShowing: Boolean
        get() = overlay != null

    /** Adds a step; [parameter] is asked for its views when the step shows. */
    fun highlight(parameter: () -> HighlightParameter): HighlightImpl {
        steps.add(parameter)
        return this
    }

    /** Whether the screen is dimmed with holes cut (true) or only the tips views show (false). */
    fun enableHighlight(enable: Boolean): HighlightImpl {
        highlightEnabled = enable
        return this
    }

    /** Whether the back key closes the overlay instead of reaching the screen. */
    fun interceptBackPressed(intercept: Boolean): HighlightImpl {
        backPressedIntercepted = intercept
        return this
    }

    fun show() {
        if (isShowing || steps.isEmpty()) return
        val view = Overlay(root.context)
        overlay = view
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.setOnClickListener {
            if (steps.isNotEmpty()) showStep() else if (dismissOnClick) dismiss()
        }
        if (backPressedIntercepted) {
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener { _, keyCode, event ->
                if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
                if (event.action == KeyEvent.ACTION_UP) dismiss()
                true
            }
        }
        showStep()
    }

    fun dismiss() {
        val view = overlay ?: return
        overlay = null
        steps.clear()
        root.removeView(view)
        onDismissListener?.invoke()
    }

    private fun showStep() {
        val view = overlay ?: return
        view.setParameters(listOf(steps.removeAt(0).invoke()))
    }

    /** Draws the dim and the holes, and lays the tips views out beside their highlights. */
    private inner class Overlay(context: Context) : ViewGroup(context) {
        private var parameters: List<HighlightParameter> = emptyList()
        private val tipsViews = mutableListOf<View?>()
        private val lastHoles = mutableMapOf<HighlightParameter, RectF>()
        /** The holes that the tips views were last laid out by. */
        private val laidOutHoles = mutableMapOf<HighlightParameter, RectF?>()
        private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
        }

        /** A highlighted view that has moved since the tips were laid out (a list row rebound) takes its tips and ring along. */
        private val follower = ViewTreeObserver.OnPreDrawListener {
            if (parameters.indices.any { tipsViews[it] != null && laidOutHoles[parameters[it]] != holeOf(parameters[it]) }) {
                requestLayout()
                invalidate()
            }
            true
        }

        init {
            setWillNotDraw(false)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            viewTreeObserver.addOnPreDrawListener(follower)
        }

        override fun onDetachedFromWindow() {
            viewTreeObserver.removeOnPreDrawListener(follower)
            super.onDetachedFromWindow()
        }

        fun setParameters(list: List<HighlightParameter>) {
            removeAllViews()
            tipsViews.clear()
            parameters = list
            lastHoles.clear()
            list.forEach(::holeOf)
            for (parameter in list) {
                val tips = parameter.tipsView
                    ?: if (parameter.tipsViewId != 0) LayoutInflater.from(context).inflate(parameter.tipsViewId, this, false) else null
                tipsViews.add(tips)
                if (tips != null) {
                    (tips.parent as? ViewGroup)?.removeView(tips)
                    addView(tips)
                    parameter.tipViewDisplayAnimation?.let { tips.startAnimation(it) }
                }
            }
            requestLayout()
            invalidate()
        }

        /** The highlighted view's bounds in this overlay, widened by the paddings. */
        private fun holeOf(parameter: HighlightParameter): RectF? {
            val target = parameter.highlightView
                ?: (if (parameter.highlightViewId != 0) root.findViewById<View>(parameter.highlightViewId) else null)
                ?: return null
            // A target that has left the window (a list row replaced as its data changed) keeps the place it had.
            if (!target.isAttachedToWindow) return lastHoles[parameter]
            val targetLocation = IntArray(2)
            val ownLocation = IntArray(2)
            target.getLocationInWindow(targetLocation)
            getLocationInWindow(ownLocation)
            val left = (targetLocation[0] - ownLocation[0]).toFloat()
            val top = (targetLocation[1] - ownLocation[1]).toFloat()
            return RectF(left, top, left + target.width, top + target.height).apply {
                inset(-parameter.highlightHorizontalPadding, -parameter.highlightVerticalPadding)
            }.also { lastHoles[parameter] = it }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
            )
            for (i in 0 until childCount) {
                measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
            }
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            parameters.forEachIndexed { index, parameter ->
                val tips = tipsViews[index] ?: return@forEachIndexed
                val hole = holeOf(parameter).also { laidOutHoles[parameter] = it } ?: RectF()
                val margin = parameter.marginOffset ?: MarginOffset()
                var x = when {
                    Constraints.EndToEndOfHighlight in parameter.constraints -> hole.right - tips.measuredWidth
                    Constraints.EndToStartOfHighlight in parameter.constraints -> hole.left - tips.measuredWidth
                    else -> hole.left
                }
                x += margin.start - margin.end
                // The tips view stays whole on the screen: one placed by a highlight near the end edge moves back in.
                x = x.coerceIn(0f, (width - tips.measuredWidth).coerceAtLeast(0).toFloat())
                var y = if (Constraints.BottomToBottomOfHighlight in parameter.constraints) {
                    hole.bottom - tips.measuredHeight
                } else {
                    hole.bottom
                }
                y += margin.top - margin.bottom
                tips.layout(x.toInt(), y.toInt(), x.toInt() + tips.measuredWidth, y.toInt() + tips.measuredHeight)
            }
        }

        override fun onDraw(canvas: Canvas) {
            if (!highlightEnabled) return
            val saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawColor(DIM_COLOR)
            val holes = parameters.map { it to holeOf(it) }
            for ((parameter, hole) in holes) {
                if (hole == null) continue
                parameter.highlightShape?.draw(canvas, hole, holePaint) ?: canvas.drawRect(hole, holePaint)
            }
            canvas.restoreToCount(saved)
            for ((parameter, hole) in holes) {
                if (hole == null || parameter.borderWidth <= 0f) continue
                borderPaint.strokeWidth = parameter.borderWidth
                val ring = RectF(hole).apply { inset(-parameter.borderOffset - parameter.borderWidth / 2, -parameter.borderOffset - parameter.borderWidth / 2) }
                parameter.highlightShape?.draw(canvas, ring, borderPaint) ?: canvas.drawRect(ring, borderPaint)
            }
        }
    }

    private companion object {
        const val DIM_COLOR = 0xB3000000.toInt()
    }
}
