package app.framework.common.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.reader.model.SearchFilter
import app.ui.binding.FilterBinding2
import app.ui.binding.FilterSearchItemBinding
import com.moonovel.app.R
import elritix.io.component.widget.FlowLayout

/**
 * The filter panel of the search results, laid over the screen: category (the tags), status and
 * sort. Choices are pending until the submit button applies them and hands them to
 * [onFilterConfirmed]; a tap outside the panel closes it.
 */
class SearchFilterLayout(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        /** A tap outside the panel closes it without applying. */
        @JvmStatic
        fun onViewClick(layout: SearchFilterLayout, view: View) {
            layout.visibility = View.GONE
        }

        /** A tap on a category. */
        @JvmStatic
        fun selectTag(layout: SearchFilterLayout, view: View) {
            layout.select(view)
        }

        /** A tap on a status or a sort order. */
        @JvmStatic
        fun selectFilter(layout: SearchFilterLayout, view: View) {
            layout.select(view)
        }
    }

    private val binding = FilterBinding2.bind(
        LayoutInflater.from(context).inflate(R.layout.filter2, this, false).also { addView(it) }
    )

    var appliedCategory: Pair<Int, String>? = null
    var appliedStatus: Pair<Int, String>? = null
    var appliedSort: Pair<Int, String>? = null

    var pendingCategory: Pair<Int, String>? = null
    var pendingStatus: Pair<Int, String>? = null
    var pendingSort: Pair<Int, String>? = null

    // The search screen's reopening code names the category and sort choices so.
    var appliedLength: Pair<Int, String>?
        get() = appliedCategory
        set(value) { appliedCategory = value }
    var pendingLength: Pair<Int, String>?
        get() = pendingCategory
        set(value) { pendingCategory = value; showPending() }
    var appliedOrder: Pair<Int, String>?
        get() = appliedSort
        set(value) { appliedSort = value }
    var pendingOrder: Pair<Int, String>?
        get() = pendingSort
        set(value) { pendingSort = value; showPending() }

    /** Gets whether the choices changed, then the applied category, status and sort. */
    var onFilterConfirmed: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    init {
        binding.filterTag.setItemClickListener { _, view, _ -> selectTag(this, view) }
        binding.filterStatus.setItemClickListener { _, view, _ -> selectFilter(this, view) }
        binding.filterSort.setItemClickListener { _, view, _ -> selectFilter(this, view) }
        binding.filterSubmit.setOnClickListener(ClickDispatcher(this, 21))
        setOnClickListener(ActivityCenterClickListener(this, 22))
        // Taps on the panel itself stay there.
        binding.root.isClickable = true
    }

    /** Fills the three groups with the filter's options (pair of id and name each). */
    fun setFilter(filter: SearchFilter) {
        fill(binding.filterTag, filter.tags.map { it.id to it.name })
        fill(binding.filterStatus, filter.status.map { it.statusId to it.statusName })
        fill(binding.filterSort, filter.sort.map { it.id to it.name })
        if (appliedSort == null) {
            appliedSort = filter.sort.firstOrNull { it.selected }?.let { it.id to it.name }
            pendingSort = appliedSort
        }
        showPending()
    }

    /** Chooses the tapped option of its group, or clears the group's choice if it was chosen. */
    @Suppress("UNCHECKED_CAST")
    private fun select(view: View) {
        val option = view.tag as? Pair<Int, String> ?: return
        val chosen = if (view.isSelected) null else option
        when (view.parent) {
            binding.filterTag -> pendingCategory = chosen
            binding.filterStatus -> pendingStatus = chosen
            binding.filterSort -> pendingSort = chosen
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
        mark(binding.filterTag, pendingCategory)
        mark(binding.filterStatus, pendingStatus)
        mark(binding.filterSort, pendingSort)
    }

    private fun mark(group: FlowLayout, chosen: Pair<Int, String>?) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            child.isSelected = child.tag == chosen
        }
    }

    // The genre screen's filter click names the three groups first, second and third.
    var appliedFirstOption: Pair<Int, String>?
        get() = appliedCategory
        set(value) { appliedCategory = value }
    var appliedSecondOption: Pair<Int, String>?
        get() = appliedStatus
        set(value) { appliedStatus = value }
    var appliedThirdOption: Pair<Int, String>?
        get() = appliedSort
        set(value) { appliedSort = value }
    var pendingFirstOption: Pair<Int, String>?
        get() = pendingCategory
        set(value) { pendingCategory = value; showPending() }
    var pendingSecondOption: Pair<Int, String>?
        get() = pendingStatus
        set(value) { pendingStatus = value; showPending() }
    var pendingThirdOption: Pair<Int, String>?
        get() = pendingSort
        set(value) { pendingSort = value; showPending() }
}
