/*
 * Binds each Book into an item_home_more_book row: description, name and category as text, and the
 * cover loaded through Glide with a placeholder, an error image and a cross-fade. Row ids come
 * from the book id.
 */
package app.framework.common.ui.home.discount

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book

class DiscountAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_home_more_book) {
    override fun convert(helper: BaseViewHolder, item: Book) {
        // The intro is trimmed before display, and toString leaves the trimmed text as it is.
        helper.setText(R.id.home_item_book_desc, item.intro.trim().toString())
            .setText(R.id.home_item_book_name, item.name)
            .setText(R.id.home_item_book_category, item.subclassName)
            .getView<AppCompatImageView>(R.id.home_item_book_cover).run {
                // The placeholder shows while the image loads, and the default cover takes its
                // place when the load fails or the URL is null.
                Glide.with(context)
                    .load(item.cover?.url)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade()).into(this)
            }
    }

    /**
     * Falls back to 0 when no book is found at the position.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
