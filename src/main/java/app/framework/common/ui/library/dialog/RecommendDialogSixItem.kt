package app.framework.common.ui.library.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.OnClickDispatcher
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.home.ItemSensorData
import app.reader.model.Book
import app.reader.model.Recommend
import app.ui.binding.BookCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.moonovel.app.R

/**
 * One book card of the library's recommendation dialog: cover, name and an add-to-library button
 * that is disabled once the book is on the shelf.
 */
class RecommendDialogSixItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding: BookCardBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_action_dialog_book, this, false)
        addView(view)
        BookCardBinding.bind(view)
    }

    lateinit var book: Book

    lateinit var recommend: Recommend

    lateinit var sensorData: ItemSensorData

    var title: String = ""

    private var inLib: Boolean = false

    var listener: ((View, Book, Recommend, ItemSensorData) -> Unit)? = null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null

    fun setInLib(inLib: Boolean) {
        this.inLib = inLib
    }

    /**
     * Draws the card once every field is set. Both the button and the card report the tapped view,
     * so the receiver tells add from open by its id.
     */
    fun bind() {
        binding.tvTitle.text = title
        binding.bookName.text = book.name
        binding.btnAddLibrary.text =
            context.getString(if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library)
        binding.btnAddLibrary.isEnabled = inLib.not()
        binding.btnAddLibrary.setOnClickListener(OnClickDispatcher(this, 8))
        binding.root.setOnClickListener(ViewClickDispatcher(this, 10))
        val url = book.cover?.url ?: ""
        Glide.with(binding.bookCover)
            .load(url)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bookCover)
    }
}
