/*
 * Shows RankBook entries as cover cards. For each row it looks up the cover image view and loads
 * the book's cover URL into it through ImageRequests with Glide. The load ends with a cross-fade
 * transition.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.appcompat.app.ImageRequests
import androidx.sqlite.db.framework.DataHelpers

import app.reader.model.RankBook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.moonovel.app.R

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

class BookDetailRankTopAdapter :
    BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {
    override fun convert(holder: BaseViewHolder, item: RankBook) {
        val imageView: ShapeableImageView = holder.getView(R.id.book_detail_cover_iv)
        // A null bookCover yields a null URL, which is passed on to ImageRequests.load along with
        // the two cover drawables.
        ImageRequests.load(
            Glide.with(imageView),
            item.bookCover?.url,
            R.drawable.default_cover,
            R.drawable.place_holder_cover
        ).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

}
