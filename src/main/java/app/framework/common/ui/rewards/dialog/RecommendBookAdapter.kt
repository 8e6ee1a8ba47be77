/*
 * Fills each recommended-book row with the book's name, its cover loaded through Glide, its tag,
 * its score and its subcategory name.
 */
package app.framework.common.ui.rewards.dialog

import android.view.View
import android.widget.ImageView
import androidx.sqlite.db.framework.DataHelpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import app.reader.model.Book
import com.bumptech.glide.Glide

class RecommendBookAdapter internal constructor(list: List<Book>) :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_dialog_recommend_book, list) {
    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.book_item_name, item.name)
        // placeholder_gray shows while the cover loads, and default_cover replaces it if the load
        // fails.
        Glide.with(helper.itemView).load(item.cover?.url ?: "")
            .placeholder(R.drawable.placeholder_gray)
            .error(R.drawable.default_cover)
            .into(helper.getView<View>(R.id.book_item_cover) as ImageView)
        helper.setText(R.id.book_tag, item.bookTag).setGone(R.id.book_tag, false)
            .setGone(R.id.book_score, item.doubleScore > 0)
        // "%.1f" keeps one decimal, so 8.76 shows as "8.8"; the default locale picks the decimal
        // separator, which can be a comma.
        helper.setText(
            R.id.book_score,
            String.format("%.1f", item.doubleScore)
        ).setText(R.id.book_item_book_category, item.subclassName)
    }
}
