package app.framework.common.ui.gift

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.framework.common.ui.gift.reward.RewardFragment

/**
 * The pages of the gift dialog for [bookId], opened from [source]: the coin reward page (the only
 * gift page the app has).
 */
class GiftPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    val bookId: Int,
    val source: String
) : FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment =
        RewardFragment().apply {
            arguments = bundleOf("book_id" to bookId, "source_page" to source)
        }
}
