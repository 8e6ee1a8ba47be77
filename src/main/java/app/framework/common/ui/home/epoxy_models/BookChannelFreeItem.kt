/*
 * A FrameLayout that draws one free-channel book card. The card lazily inflates
 * item_channel_free_book into itself. bindData copies cover, name, bookTag and totalPv from book
 * into the views. It then installs a click handler that passes book, recommend, recommend.pos as a
 * string and sensorData to listener. book, recommend and sensorData are lateinit, so they must be
 * set before bindData runs and before any click.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.ImageRequests
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.framework.common.ui.home.ItemSensorData
import com.moonovel.app.R
import app.ui.binding.ItemChannelFreeBookBinding
import app.reader.model.Book
import app.reader.model.StoreRecommend

class BookChannelFreeItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The first access inflates the layout and adds it as this view's only child, so nothing is
     * shown until bindData first touches binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_channel_free_book, this, false)
        addView(view)
        ItemChannelFreeBookBinding.bind(view)
    }

    companion object {
        const val viewType = 0
    }

    lateinit var book: Book
    lateinit var sensorData: ItemSensorData

    var listener: ((Book, StoreRecommend, position: String, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    lateinit var recommend: StoreRecommend

    fun bindData() {
        with(binding) {
            // The cover URL is handed on as is, even when null, together with default_cover and
            // place_holder_cover; the loaded image cross-fades in.
            ImageRequests.load(
                Glide.with(cover),
                book.cover?.url,
                R.drawable.default_cover,
                R.drawable.place_holder_cover
            )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.cover)
            name.text = book.name
            addOnIcon.text = book.bookTag
            addOnIcon.isVisible = book.bookTag.isNotEmpty()
            binding.tvTotalPv.text = book.totalPv
            // The count is hidden only for the exact string "0"; any other value, including an
            // empty string, stays visible.
            binding.tvTotalPv.isVisible = book.totalPv != "0"
        }
        // Each bind replaces the click handler, and the lambda reads the fields when clicked, so
        // it reports whatever book and recommend hold at that moment.
        setOnClickListener {
            listener?.invoke(book, recommend, recommend.pos.toString(), sensorData)
        }
    }
}
