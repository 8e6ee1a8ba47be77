/*
 * Supplies the discover pager's pages: the page count follows the channel list, while the first
 * two positions always build fixed home and ranking pages.
 */
package app.framework.common.ui.discover

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.ranking.RankingFragment
import model.DiscoverChannel

class DiscoverPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    /**
     * Must be assigned before the pager asks for its count, since the page count is read from this
     * list.
     */
    var channels: List<DiscoverChannel> = emptyList()

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> RankingFragment()
            else -> {
                // Only positions from 2 on read the list, so it needs at least position + 1
                // entries.
                val channel = channels[position]
                ExclusiveFragment.newInstance(channel.id, channel.title)
            }
        }
    }
}
