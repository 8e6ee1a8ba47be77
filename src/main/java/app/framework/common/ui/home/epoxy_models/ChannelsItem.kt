/*
 * Shows a horizontally scrolling strip of channel tiles and reports a tapped tile's link and name
 * through listener. The first read of binding inflates the layout and sets up the recycler with a
 * horizontal LinearLayoutManager, the lazily made ChannelCategoryAdapter and a spacing decoration.
 * bindChannels attaches the click listener and loads recommend.channels into the adapter, so
 * recommend must be set first. Taps reach listener through itemTouchListener, which looks up the
 * Channel by adapter position.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.moonovel.app.R
import app.ui.binding.NestedRecyclerBinding
import decoration.ItemSpacingDecoration
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Channel
import app.reader.model.StoreRecommend

class ChannelsItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.recommend_home_channels,
            this,
            false
        )
        addView(view)
        NestedRecyclerBinding.bind(view).also {

            it.recycler.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = categoryAdapter
                val spacing = ItemSpacingDecoration.Builder()
                spacing.left = 20
                spacing.right = 20
                spacing.top = 20
                spacing.bottom = 20
                spacing.innerHorizontal = 12
                spacing.innerVertical = 12
                addItemDecoration(ItemSpacingDecoration(spacing))
            }
        }
    }

    lateinit var recommend: StoreRecommend

    var listener: ((String, String) -> Unit)? = null

    /**
     * It is created on first access, which happens inside the binding initializer, so the recycler
     * and this field share one adapter.
     */
    private val categoryAdapter by lazy {
        ChannelCategoryAdapter()
    }

    private val itemTouchListener by lazy {
        object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A position with no item, such as a stale index after new data, makes getItem
                // return null, and the tap is ignored.
                val channel = categoryAdapter.getItem(position) ?: return
                listener?.invoke(channel.link, channel.name)
            }
        }
    }

    // Detaches the item touch listener from the channel list
    fun addTouchListener() {
        binding.recycler.removeOnItemTouchListener(itemTouchListener)

    }

    fun bindChannels() {
        // Removing first keeps a single registration however often bindChannels runs, so one tap
        // invokes listener once.
        binding.recycler.removeOnItemTouchListener(itemTouchListener)
        binding.recycler.addOnItemTouchListener(itemTouchListener)

        categoryAdapter.setNewData(recommend.channels)
    }

    class ChannelCategoryAdapter :
        BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_home_recommend_channel) {

        /**
         * Runs for each row shown: it sets the name and loads the cover, using the banner
         * placeholder both while loading and on error.
         */
        override fun convert(helper: BaseViewHolder, item: Channel) {
            helper.setText(R.id.channel_name, item.name)
            Glide.with(mContext).load(item.cover)
                .placeholder(R.drawable.ic_banner_placeholder)
                .error(R.drawable.ic_banner_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(
                    helper.getView<ImageView>(R.id.channel_cover)
                )
        }
    }
}
