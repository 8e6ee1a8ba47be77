/*
 * Renders a trimmed book row: bindBook shows the cover, name, category and an optional tag, with
 * no intro or score. The first read of binding inflates the layout and adds it to this frame. book
 * must be assigned before bindBook runs, because bindBook reads it.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.ImageRequests
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import app.framework.common.ui.bookdetail.OnClickDispatcher
import app.framework.common.ui.home.ItemSensorData
import com.moonovel.app.R
import app.ui.binding.StoreBookListLiteBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book
import app.reader.model.StoreRecommend

class BookListLiteItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book :Book
    lateinit var sensorData: ItemSensorData
    lateinit var recommend :StoreRecommend
    var listener : ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    var visibleChangeListener : ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener : ((Boolean, ItemSensorData) -> Unit)? = null
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item_book_list_lite, this, false)
        addView(view)
        StoreBookListLiteBinding.bind(view)
    }
    fun bindBook() {
        ImageRequests.load(Glide.with(binding.storeBookCover), book.cover?.url ?: "", R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.storeBookCover)
        binding.storeBookName.text = book.name
        binding.categoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag
        // The tag text is set even when it is empty, but the view is visible only when bookTag has
        // characters.
        binding.bookTag.isVisible = (book.bookTag.isNotEmpty())
       // Clicks on the whole frame go to OnClickDispatcher with this item and 5, replacing any
       // listener set by an earlier bind.
       this.setOnClickListener(OnClickDispatcher(this,5 ))
    }

    companion object{
        const val DEFAULT_INT = 0
    }
}
