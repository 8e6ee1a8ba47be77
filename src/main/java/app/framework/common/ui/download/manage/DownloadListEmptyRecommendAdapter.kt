/*
 * Binds recommended books into item_empty_search_recommend rows. Each row gets the book's title, a
 * cover loaded through ImageRequests with a cross-fade, and a tag label.
 */
package app.framework.common.ui.download.manage

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.widget.ImageView
import androidx.appcompat.app.ImageRequests
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import app.reader.model.Book

class DownloadListEmptyRecommendAdapter :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {
    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.title, item.name)
        // A book with no cover passes an empty URL. The default and placeholder drawables are
        // handed to ImageRequests.load along with it.
        ImageRequests.load(Glide.with(mContext), item.cover?.url ?: "", R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.cover))

        // The tag view is shown only when bookTag is not empty.
        helper.setText(R.id.book_tag, item.bookTag)
            .setGone(R.id.book_tag, item.bookTag.isNotEmpty())
    }
}
