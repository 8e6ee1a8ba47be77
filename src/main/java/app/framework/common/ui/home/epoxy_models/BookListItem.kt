/*
 * Renders a book row with cover, name, intro, category name, score and an optional tag label, and
 * inflates its layout into this FrameLayout the first time binding is read. book must be set
 * before bindBook is called, because the lateinit property is read there. The click dispatcher is
 * attached to this frame itself, not to the inflated root.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.ImageRequests
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.home.ItemSensorData
import com.moonovel.app.R
import app.ui.binding.StoreBookItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book
import app.reader.model.StoreRecommend

class BookListItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book :Book
    lateinit var sensorData: ItemSensorData
    lateinit var recommend :StoreRecommend
    var listener : ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    var visibleChangeListener : ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener : ((Boolean, ItemSensorData) -> Unit)? = null
    /**
     * Inflates the layout without attaching it, then adds it as a child of this frame, so the
     * layout is added only once.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item_book_list, this, false)
        addView(view)
        StoreBookItemBinding.bind(view)
    }
    fun bindBook() {
        ImageRequests.load(Glide.with(binding.storeBookCover), book.cover?.url ?: "", R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.storeBookCover)
        binding.storeBookName.text = book.name
        binding.storeBookDesc.text = book.intro
        binding.categoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag
        // Visibility follows score while the text shows doubleScore with one decimal, so 4.56 gives
        // "4.6".
        binding.bookScore.isVisible = book.score > 0
        binding.bookScore.text = "%.1f".format(book.doubleScore)
        // The tag label is shown only for a non-empty bookTag; an empty string leaves it hidden.
        binding.bookTag.isVisible = (book.bookTag.isNotEmpty())
       // The dispatcher receives this item and 7. It is set again on every bind, and each call
       // replaces the previous listener.
       this.setOnClickListener(ViewClickDispatcher(this,7 ))
    }

    companion object{
        const val DEFAULT_INT = 0
    }
}
