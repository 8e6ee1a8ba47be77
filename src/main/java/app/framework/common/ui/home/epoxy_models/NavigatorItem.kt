package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.moonovel.app.R
import app.ui.binding.ItemHomeNavigatorBinding
import app.ui.binding.NestedRecyclerBinding
import app.reader.model.StoreNavigation

/**
 * The home feed's navigation row: the store's entries side by side, each an icon over its name.
 * A click on an entry hands it to [listener].
 */
class NavigatorItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val navigatorAdapter = NavigatorAdapter()

    /**
     * Inflated and attached once, on first access (the first bindData), which also sets up the
     * horizontal list.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.recommend_home_channels, this, false)
        addView(view)
        NestedRecyclerBinding.bind(view).also {
            it.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.recycler.adapter = navigatorAdapter
        }
    }

    var storeNavigation: List<StoreNavigation>? = null

    var listener: ((StoreNavigation) -> Unit)? = null

    fun bindData() {
        binding.recycler.adapter = navigatorAdapter
        navigatorAdapter.submit(storeNavigation.orEmpty())
    }

    /** Empties the row, so a reused view shows no entries of the model it was bound to before. */
    fun recycle() {
        navigatorAdapter.submit(emptyList())
    }

    private inner class NavigatorAdapter : RecyclerView.Adapter<NavigatorAdapter.Holder>() {

        private var items: List<StoreNavigation> = emptyList()

        fun submit(list: List<StoreNavigation>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemHomeNavigatorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val navigation = items[position]
            with(holder.binding) {
                Glide.with(navigatorIcon)
                    .load(navigation.cover)
                    .placeholder(R.drawable.ic_banner_placeholder)
                    .error(R.drawable.ic_banner_placeholder)
                    .into(navigatorIcon)
                navigatorName.text = navigation.name
                // The listener is read at click time, so a later one takes effect at once.
                root.setOnClickListener { listener?.invoke(navigation) }
            }
        }

        inner class Holder(val binding: ItemHomeNavigatorBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
