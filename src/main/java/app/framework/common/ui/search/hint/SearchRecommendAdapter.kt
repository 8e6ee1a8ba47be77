/*
 * Binds each Book into an item_search_recommend row with its title, hot count, cover, score and
 * rank number. The rank is the holder's absolute adapter position plus one. The first three ranks
 * get their own background drawables, and every later rank shares the normal one.
 */
package app.framework.common.ui.search.hint

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ImageRequests

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.reader.model.Book

class SearchRecommendAdapter :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_search_recommend) {

    override fun convert(holder: BaseViewHolder, item: Book) {
        holder.setText(R.id.title, item.name)
        with(item.totalPv) {
            // The flag passed is true only when totalPv is neither blank nor exactly "0".
            holder.setGone(R.id.book_hot, !this.isBlank() && this != "0")
                .setText(R.id.book_hot, this)
        }
        // A null cover becomes an empty URL, so only the two given drawables can fill the image.
        ImageRequests.load(Glide.with(mContext), item.cover?.url ?: "", R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.getView<ImageView>(R.id.cover))

        // Visibility follows the integer score, but the text shows doubleScore rounded to one
        // decimal in the default locale, for example 7.46 becomes "7.5".
        holder.setGone(R.id.book_score, item.score > 0)
            .setText(R.id.book_score, String.format("%.1f", item.doubleScore))

        val bookNum = holder.getView<TextView>(R.id.book_num)
        // Position 0 shows "1", position 3 shows "4".
        bookNum.text = (holder.absoluteAdapterPosition + 1).toString()
        when (holder.absoluteAdapterPosition) {
            0 -> {
                bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_1)
            }
            1 -> {
                bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_2)
            }
            2 -> {
                bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_3)
            }
            else -> {
                bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_normal)
            }
        }
    }
}
