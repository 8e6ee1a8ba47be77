/*
 * Displays one book as a small list card: a FrameLayout whose inner layout is inflated on first
 * use of binding and then filled from book each time bindBook runs. Callers must set book,
 * recommend and sensorData first, since they are lateinit and reading book earlier throws. The
 * three listener fields are only held here for callers to set or read. A tap on the whole card
 * goes to a ClickDispatcher built from this view.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ImageRequests
import com.bumptech.glide.Glide
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.framework.common.ui.home.ItemSensorData
import com.moonovel.app.R
import app.ui.binding.BookListSmallItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book
import app.reader.model.StoreRecommend

class BookListSmallItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the child is
     * attached once, when binding is first read.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.store_item_book_list_small,
            this,
            false
        )
        addView(view)
        BookListSmallItemBinding.bind(view)
    }

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData

    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? =
        null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    fun bindBook() {

        ImageRequests.load(
            Glide.with(binding.mBookCoverView),
            book.cover?.url ?: "",
            R.drawable.default_cover,
            R.drawable.place_holder_cover
        )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.mBookCoverView)

        binding.mBookTitleTv.text = book.name

        binding.mBookDescTv.text = book.intro;

        binding.mBookActionTv.text = book.subclassName
        binding.bookTag.text = book.bookTag

        // Visibility tests score, but the text shows doubleScore to one decimal, so 4.56 becomes
        // "4.6". With a score of 0 the label is still formatted but stays hidden.
        binding.bookScore.visibility = if (book.score > 0f) View.VISIBLE else View.GONE
        binding.bookScore.text = String.format("%.1f", book.doubleScore)
        binding.bookTag.visibility =
            if (book.bookTag.isEmpty()) View.GONE else View.VISIBLE

        setOnClickListener(ClickDispatcher(this, 9))
    }
}
