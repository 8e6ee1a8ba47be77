package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ListenerDelegate
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.reader.model.SearchFilter
import app.ui.binding.FilterBinding2
import app.ui.binding.FilterSearchItemBinding
import com.moonovel.app.R
import elritix.io.component.widget.FlowLayout

/**
 * The filter panel of a tag's book list, laid over the screen: the tags (first), the status
 * (second) and the sort order (third). Choices are pending until the submit button applies them
 * and hands them to [onApply]; a tap outside the panel closes it and drops them.
 */
class FilterLayout(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        /** Tells this panel apart from the search screen's among the shared click classes. */
        const val filterLayoutCode = 0

        /** A tap outside the panel closes it; pending choices are dropped on the next show. */
        @JvmStatic
        fun handleClick(layout: FilterLayout, view: View) {
            layout.visibility = View.GONE
        }

        /** A tap on an option of one of the groups. */
        @JvmStatic
        fun onLabelChanged(layout: FilterLayout, view: View) {
            layout.handleTagClick(view)
        }
    }

    private val binding = FilterBinding2.bind(
        LayoutInflater.from(context).inflate(R.layout.filter2, this, false).also { addView(it) }
    )

    var appliedFirst: Pair<Int, String>? = null
    var appliedSecond: Pair<Int, String>? = null
    var appliedThird: Pair<Int, String>? = null

    var pendingFirst: Pair<Int, String>? = null
    var pendingSecond: Pair<Int, String>? = null
    var pendingThird: Pair<Int, String>? = null

    /** Gets whether the choices changed, then the applied tag, status and sort. */
    var onApply: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    init {
        listOf(binding.filterTag, binding.filterStatus, binding.filterSort).forEach {
            it.setItemClickListener(ListenerDelegate(this))
        }
        binding.filterSubmit.setOnClickListener(TagClickListener(this, 1))
        setOnClickListener(ClickDispatcher(this, 8))
        // Taps on the panel itself stay there.
        binding.root.isClickable = true
    }

    /** Fills the three groups with the filter's options (pair of id and name each). */
    fun setFilter(filter: SearchFilter) {
        fill(binding.filterTag, filter.tags.map { it.id to it.name })
        fill(binding.filterStatus, filter.status.map { it.statusId to it.statusName })
        fill(binding.filterSort, filter.sort.map { it.id to it.name })
        if (appliedThird == null) {
            appliedThird = filter.sort.firstOrNull { it.selected }?.let { it.id to it.name }
            pendingThird = appliedThird
        }
        showPending()
    }

    /** Opens the panel again with the applied choices as the pending ones. */
    fun show() {
        visibility = View.VISIBLE
        pendingFirst = appliedFirst
        pendingSecond = appliedSecond
        pendingThird = appliedThird
        showPending()
    }

    /** Chooses the tapped option of its group, or clears the group's choice if it was chosen. */
    @Suppress("UNCHECKED_CAST")
    fun handleTagClick(view: View) {
        val option = view.tag as? Pair<Int, String> ?: return
        val chosen = if (view.isSelected) null else option
        when (view.parent) {
            binding.filterTag -> pendingFirst = chosen
            binding.filterStatus -> pendingSecond = chosen
            binding.filterSort -> pendingThird = chosen
        }
        showPending()
    }

    private fun fill(group: FlowLayout, options: List<Pair<Int, String>>) {
        group.removeAllViews()
        options.forEach {
            val item = FilterSearchItemBinding.inflate(LayoutInflater.from(context))
            item.root.text = it.second
            item.root.tag = it
            group.addView(item.root)
        }
    }

    private fun showPending() {
        mark(binding.filterTag, pendingFirst)
        mark(binding.filterStatus, pendingSecond)
        mark(binding.filterSort, pendingThird)
    }

    private fun mark(group: FlowLayout, chosen: Pair<Int, String>?) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            child.isSelected = child.tag == chosen
        }
    }
}
