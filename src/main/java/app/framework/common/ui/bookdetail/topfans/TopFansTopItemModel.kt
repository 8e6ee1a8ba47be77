/*
 * Epoxy model that fills a fixed three-slot podium from topList. Each of the first three entries
 * loads its avatarUrl through Glide into the matching avatar view, with img_user as both
 * placeholder and error image, and sets the matching name. Once the slots are filled, the list
 * size decides whether the second and third reward views are shown.
 */
package app.framework.common.ui.bookdetail.topfans

import android.view.View
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.ItemTopFansTopBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.request.RequestOptions
import com.moonovel.app.R
import app.reader.model.BookReward
import com.bumptech.glide.Glide

@EpoxyModelClass
abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<ItemTopFansTopBinding>() {
    /**
     * Must be set before bind runs, because reading an unset lateinit property throws. Only
     * indices 0 to 2 are drawn, and any later entries are ignored.
     */
    @EpoxyAttribute
    lateinit var topList: List<BookReward>

    final override fun ItemTopFansTopBinding.bind() {
        topList.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    Glide.with(topFansAvatar1).load(item.avatarUrl)
                        .apply((RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions).error(R.drawable.img_user))
                        .into(topFansAvatar1)
                    topFansName1.text = item.name
                }
                1 -> {
                    Glide.with(topFansAvatar2).load(item.avatarUrl)
                        .apply((RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions).error(R.drawable.img_user))
                        .into(topFansAvatar2)
                    topFansName2.text = item.name
                }
                2 -> {
                    Glide.with(topFansAvatar3).load(item.avatarUrl)
                        .apply((RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions).error(R.drawable.img_user))
                        .into(topFansAvatar3)
                    topFansName3.text = item.name
                }
            }
        }
        val reward3 = topFansReward3
        val reward2 = topFansReward2
        // Only sizes 2 and 3 show reward views. Size 2 shows reward2 and hides reward3, and size 3
        // shows both. Any other size, such as 0, 1 or 4, hides both.
        when (topList.size) {
            2 -> {
                reward2.visibility = View.VISIBLE
                reward3.visibility = View.GONE
            }
            3 -> {
                reward2.visibility = View.VISIBLE
                reward3.visibility = View.VISIBLE
            }
            else -> {
                reward2.visibility = View.GONE
                reward3.visibility = View.GONE
            }
        }
    }
}
