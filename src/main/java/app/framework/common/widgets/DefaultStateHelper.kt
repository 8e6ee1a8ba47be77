package app.framework.common.widgets

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Drives a [StatusLayout] for a screen: sets up its empty and error views and switches between
 * loading, content, empty and error. Once the bound lifecycle is destroyed it lets go of the
 * layout and every call does nothing.
 */
class DefaultStateHelper(statusLayout: StatusLayout) : DefaultLifecycleObserver {

    var statusLayout: StatusLayout? = statusLayout

    /** The lifecycle followed; setting it moves the observer from the old owner to the new one. */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field?.lifecycle?.removeObserver(this)
            field = value
            value?.lifecycle?.addObserver(this)
        }

    private var errorText: TextView? = null

    fun bindLifecycle(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner = null
        statusLayout = null
        errorText = null
    }

    fun setEmptyState(@DrawableRes imageRes: Int, text: CharSequence) {
        val layout = statusLayout ?: return
        val image = ImageView(layout.context).apply { setImageResource(imageRes) }
        layout.setStateView(StatusLayout.State.EMPTY, column(layout, image, label(layout, text)))
    }

    /** The error view shows [text]; a click on it calls [retry]. */
    fun setErrorState(text: CharSequence, retry: View.OnClickListener) {
        val layout = statusLayout ?: return
        val label = label(layout, text)
        errorText = label
        layout.setStateView(StatusLayout.State.ERROR, column(layout, label).apply { setOnClickListener(retry) })
    }

    /**
     * The empty view shows [text] and, below [title], a grid of recommendations that [adapter]
     * fills, laid out by [layoutManager] and spaced by [decoration]; [listener] hears its taps.
     */
    fun setEmptyRecommendState(
        text: CharSequence,
        title: CharSequence,
        layoutManager: RecyclerView.LayoutManager,
        adapter: RecyclerView.Adapter<*>,
        listener: RecyclerView.OnItemTouchListener,
        decoration: RecyclerView.ItemDecoration
    ) {
        val layout = statusLayout ?: return
        val list = RecyclerView(layout.context).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            addOnItemTouchListener(listener)
            addItemDecoration(decoration)
        }
        layout.setStateView(StatusLayout.State.EMPTY, column(layout, label(layout, text), label(layout, title), list))
    }

    fun setErrorMessage(text: CharSequence) {
        errorText?.text = text
    }

    fun showLoading() {
        statusLayout?.setState(StatusLayout.State.LOADING, false)
    }

    fun showContent() {
        statusLayout?.setState(StatusLayout.State.CONTENT, false)
    }

    fun showEmpty() {
        statusLayout?.setState(StatusLayout.State.EMPTY, false)
    }

    fun showError() {
        statusLayout?.setState(StatusLayout.State.ERROR, false)
    }

    fun showError(message: CharSequence) {
        setErrorMessage(message)
        showError()
    }

    /** Leaves the loading state for the content; any other state stays. */
    fun hideLoading() {
        val layout = statusLayout ?: return
        if (layout.state == StatusLayout.State.LOADING) showContent()
    }

    private fun label(layout: StatusLayout, text: CharSequence) = TextView(layout.context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
    }

    private fun column(layout: StatusLayout, vararg views: View) = LinearLayout(layout.context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        views.forEach { addView(it) }
    }

    /** Whether the content (no loading, empty or error view) is shown. */
    fun isShowingContent(): Boolean = statusLayout?.state == StatusLayout.State.CONTENT
}
