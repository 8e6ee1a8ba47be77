/*
 * Shows one recommended book in the detail page grid: the cover loaded through Glide with fallback
 * drawables, the name, and an optional tag badge. Epoxy sets book, recommend, sensorData and the
 * listeners, then calls bindView. bindView also routes root clicks to an OnClickDispatcher with
 * code 1. dispatchAction turns integer codes into calls to the visibility listeners with
 * sensorData, so sensorData must be set before any code from 3 to 6 arrives.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.ImageRequests
import androidx.core.view.isVisible
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.ui.bookdetail.OnClickDispatcher
import app.framework.common.ui.home.ItemSensorData
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnViewRecycled
import com.moonovel.app.R
import app.ui.binding.ItemBookDetailGridBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book
import app.reader.model.Recommend
import java.util.Objects

/**
 * Detail页推荐书籍item
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailRecommendBookItem(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflated lazily on first access and added as the only child; bindView, touch and
     * dispatchAction all reach the views through it.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_book_detail_grid,
            this,
            false
        )
        addView(view)
        ItemBookDetailGridBinding.bind(view)
    }

    lateinit var book: Book

    lateinit var recommend: Recommend

    var listener: ((Book, Recommend, ItemSensorData) -> Unit)? = null

    /**
     * Receives visibility changes from actions 5 and 6.
     */
    var visibleChangeListener: ((visible: Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Receives full-visibility changes from actions 3 and 4.
     */
    var fullVisibleChangeListener: ((visible: Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Read only by actions 3 to 6, where an unset value throws.
     */
    lateinit var sensorData: ItemSensorData

    @AfterPropsSet
    fun bindView() {
        binding.let {
            // A null cover passes an empty string, so the request always gets a non-null URL along
            // with the two drawables.
            ImageRequests.load(
                Glide.with(it.cover),
                book.cover?.url ?: "",
                R.drawable.default_cover,
                R.drawable.place_holder_cover
            )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(it.cover)
            it.title.text = book.name

            binding.bookAddText.text = book.bookTag
            // The badge shows only for a non-empty bookTag; an empty tag hides it after its text
            // is cleared.
            it.bookAddText.isVisible = book.bookTag.isNotEmpty()
            it.root.setOnClickListener(
                OnClickDispatcher(
                    this,
                    1
                )
            )
        }
    }

    @OnViewRecycled
    fun touch() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    fun dispatchAction(action: Int) {
        // actions 0, 1 and 2 only touch the views; the others notify the visibility listeners
        when (action) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            // 3 and 4 report full visibility lost and gained, while 5 and 6 report visibility
            // gained and lost, in the opposite order. Codes outside 0 to 6 match no branch and do
            // nothing, and a null listener is skipped.
            3 -> {
                fullVisibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
            4 -> {
                fullVisibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }
            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
