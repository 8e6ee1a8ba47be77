/*
 * Shows up to three avatars of a book's top gift givers, plus a line with the gift count. After
 * Epoxy sets rewardTopThree, bindTopFans hides all three avatars, then reveals and loads one per
 * list entry in order. It then picks singular or plural text by rewardNum and fills it with
 * fuzzyRewardNum. Root clicks go to SwitchClickListener with code 0.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.moonovel.app.R
import app.ui.binding.BookDetailTopFansBinding
import app.reader.model.RewardTopThree

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailTopFansItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.book_detail_item_top_fans,
            this,
            false
        )
        addView(view)
        BookDetailTopFansBinding.bind(view)
    }

    /**
     * Must be set before bindTopFans runs, or reading it throws.
     */
    lateinit var rewardTopThree: RewardTopThree

    var listenerLookTopFans: (() -> Unit)? = null

    @AfterPropsSet
    fun bindTopFans() {

        binding.let {
            // Hidden first, so a list that is empty or shorter than the one from a previous bind
            // leaves no stale avatar showing.
            it.userHead1.visibility = View.GONE
            it.userHead2.visibility = View.GONE
            it.userHead3.visibility = View.GONE
            rewardTopThree.list.forEachIndexed { index, reward ->

                when (index) {
                    0 -> {
                        it.userHead1.visibility = View.VISIBLE
                    }
                    1 -> {
                        it.userHead2.visibility = View.VISIBLE
                    }
                    2 -> {
                        it.userHead3.visibility = View.VISIBLE
                    }
                }

                // Entries past index 2 are not revealed by the when above but still fall to else,
                // so they load into userHead3 and the last one wins.
                val target = when (index) {
                    0 -> it.userHead1
                    1 -> it.userHead2
                    else -> it.userHead3
                }

                // The user drawable stands in while the image loads and when loading fails.
                Glide.with(this)
                    .load(reward.head)
                    .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
                    .into(target)
            }
            // rewardNum decides the plural form: 1 gives gift_received and 2 gives gifts_received.
            // The number shown, though, is fuzzyRewardNum.
            val giftText = if(rewardTopThree.rewardNum > 1) context.getString(R.string.gifts_received) else context.getString(R.string.gift_received)
            it.giftsText.text = String.format(giftText, rewardTopThree.fuzzyRewardNum)
        }

        binding.root.setOnClickListener(SwitchClickListener(this, 0))
    }

    companion object {
        const val DEFAULT_RANK = 0
    }
}
