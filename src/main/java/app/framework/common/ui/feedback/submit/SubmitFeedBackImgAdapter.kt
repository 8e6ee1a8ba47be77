/*
 * Backs the feedback image grid with two entry kinds: picked images of type 0 and one add tile of
 * type 1, placed at construction. The fragment keeps the tile last by inserting images before it,
 * and removes it when the fourth image arrives.
 */
package app.framework.common.ui.feedback.submit

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.moonovel.app.R
import com.bumptech.glide.Glide

class SubmitFeedBackImgAdapter: BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf<MultiItemEntity>()) {

        class ItemImg(val uri: Uri) : MultiItemEntity {

            override fun getItemType(): Int =
                0

        }

        class AddItem : MultiItemEntity {

            override fun getItemType(): Int =
                1

        }

        /**
         * A single shared instance, so the fragment can test data.contains(addItem).
         */
        val addItem = AddItem()

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {

            // Only image rows are bound, since the add tile's layout needs no data. Registering
            // the remove button routes its taps to the fragment's child-click listener. Glide
            // loads the Uri center-cropped to 150 by 150 pixels, showing a placeholder first.
            if (helper.itemViewType == 0) {
                item as ItemImg

                helper.addOnClickListener(R.id.item_feed_back_img_remove)
                // Cross-fade of 300 ms when the picture is shown
                val transitionOptions = BitmapTransitionOptions.withCrossFade(300)
                Glide.with(mContext).asBitmap()
                    .load(item.uri)
                    .apply(
                        RequestOptions
                            .placeholderOf(R.drawable.bg_boxing_default_image)
                            .centerCrop()
                            .override(150, 150)
                    )
                    .transition(transitionOptions)
                    .into(helper.getView<ImageView>(R.id.item_feed_back_img))
            }
        }

        init {
            addItemType(0, R.layout.item_feed_back_img)
            addItemType(1, R.layout.item_feed_back_add)
            addData(addItem)
        }
    }
