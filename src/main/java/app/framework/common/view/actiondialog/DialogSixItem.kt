/*
 * A full-width book card that Epoxy fills through its ModelProp properties and then binds in one
 * pass once all props are set. It shows the dialog title, the book name and the cover, and labels
 * the library button by whether the book is already in the library. The button and the whole card
 * report taps through the same listener and pass the tapped view, so the caller can tell them
 * apart by view id.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.moonovel.app.R
import app.ui.binding.BookCardBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DialogSixItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Inflated on first access and added as this view's child, so each view instance inflates the
     * layout only once. attachToRoot is false because addView attaches it.
     */
    private val binding: BookCardBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_action_dialog_book, this, false)
        addView(view)
        BookCardBinding.bind(view)
    }
    @ModelProp
    lateinit var book: Book

    @ModelProp
    var inLib: Boolean = false

    @ModelProp
    lateinit var sensorData: ItemSensorData

    @ModelProp
    var title: String = ""

    @ModelProp
    var listener: ((View, Book, ItemSensorData) -> Unit)? = null

    @ModelProp
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    @ModelProp
    var fullVisibleChangeListener: ((Boolean, String) -> Unit)? = null

    @AfterPropsSet
    fun bindViews() {
        binding.tvTitle.text = title
        binding.bookName.text = book.name
        // A book already in the library gets the added label and a disabled button, so it cannot
        // be added again from this card.
        binding.btnAddLibrary.text = context.getString(if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library)
        binding.btnAddLibrary.isEnabled = inLib.not()
        binding.btnAddLibrary.setOnClickListener {
            listener?.invoke(it, book, sensorData)
        }
        binding.root.setOnClickListener {
            listener?.invoke(it, book, sensorData)
        }
        // A missing cover is loaded as an empty string instead of null. The placeholder shows
        // while loading and default_cover shows on failure.
        val url = book.cover?.url ?: ""
        val requestOptions = RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
        // Calling into on the same ImageView replaces any earlier request for it, so a reused card
        // does not show the previous book's cover.
        Glide.with(binding.bookCover)
            .load(url)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bookCover)
    }
}
