package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import java.util.EnumMap

/**
 * A frame that shows either its own children (the content) or one view for loading, empty or
 * error. The loading view is built in; the empty and error views come from [DefaultStateHelper].
 */
class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { LOADING, EMPTY, ERROR, CONTENT }

    private val stateViews = EnumMap<State, View>(State::class.java)

    var state = State.CONTENT
        private set

    fun showLoading() {
        setState(State.LOADING, false)
    }

    /** Shows [state]; with [animate] its view fades in. */
    fun setState(state: State, animate: Boolean) {
        this.state = state
        if (state == State.LOADING && stateViews[State.LOADING] == null) {
            setStateView(State.LOADING, ProgressBar(context))
        }
        val shown = stateViews[state]
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (state == State.CONTENT) child !in stateViews.values else child == shown
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (animate && shown != null) {
            shown.alpha = 0f
            shown.animate().alpha(1f).start()
        }
    }

    /** The view with [id] inside the view of [state]. */
    fun getStateView(state: State, id: Int): View =
        stateViews[state]?.findViewById(id)
            ?: throw IllegalArgumentException("No view $id in state $state")

    /** Puts [view] in place of the view shown for [state]. */
    internal fun setStateView(state: State, view: View) {
        stateViews.put(state, view)?.let { removeView(it) }
        val size = if (view is ProgressBar) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        addView(view, LayoutParams(size, size, Gravity.CENTER))
        view.visibility = if (this.state == state) View.VISIBLE else View.GONE
    }
}
