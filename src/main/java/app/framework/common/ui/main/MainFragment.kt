/*
 * Hosts the main screen's five bottom-navigation tabs, swapping each tab's fragment into one
 * container and keeping badges and a top-up hint on the bar. The activity-scoped MainViewModel's
 * stateFlow carries the selected index. Taps write that index, and a collector started in
 * onViewCreated replaces the shown fragment and brings the bar's selection into line. After
 * recreation, a saved selection is pushed back into positionSubject. Other streams from the model
 * show or hide the bar and hint and set the badges on the bookshelf and user tabs.
 */
package app.framework.common.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.framework.common.ui.bookdetail.IndexedConsumerAdapter
import app.framework.common.ui.bookdetail.TaggedConsumerAdapter
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.feedback.detail.ItemReselectListener
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.payment.UpToFragment

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.moonovel.app.R

import app.ui.binding.MainFragBinding

import group.deny.app.util.BadgeUtils

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import app.framework.common.ui.reader_group.LambdaConsumer

import kotlinx.coroutines.launch

import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.StatusBarUtils

class MainFragment : UpToFragment<MainFragBinding>(1) {
    /**
     * tags and menuItemIds are parallel arrays indexed by the tab position held in stateFlow; for
     * example, index 3 pairs "top_up" with main_bottom_nav_top_up.
     */
    val tags = arrayOf(
        "bookshelf", "discover", "genres", "top_up", "user",
    )

    val menuItemIds = arrayOf(
        R.id.main_bottom_nav_library,
        R.id.main_bottom_nav_featured,
        R.id.main_bottom_nav_genres,
        R.id.main_bottom_nav_top_up,
        R.id.main_bottom_nav_mine
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainFragBinding {
        return MainFragBinding.bind(
            inflater.inflate(R.layout.main_frag, container, false)
        )
    }

    /**
     * Scoped to the activity, so this fragment uses the same MainViewModel instance as the
     * activity. It is created on first access, which needs the fragment attached.
     */
    val mViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())
            .get(MainViewModel::class.java)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.channelRepository.flushEvents()
        mBinding.bottomNav.itemIconTintList = null // 开启 Selector
        // launch returns at once, and the StateFlow collect inside never completes on its own. The
        // listeners below are therefore registered right away, and the collector runs until
        // lifecycleScope is cancelled.
        lifecycleScope.launch {
            // getInt returns 0 when the key is absent, and the check below skips that case. A
            // saved menu id is turned back into its tab index for positionSubject.
            if (savedInstanceState != null) {
                val selectedId =
                    savedInstanceState.getInt("navigation_selected_id")
                if (selectedId > 0)
                    mViewModel.positionSubject.onNext(menuItemIds.indexOf(selectedId))
            }
            // A tab's fragment is created when no fragment has that tag. replace removes the tab
            // shown before, so a tab left is built anew when chosen again; only the tab shown is
            // found and kept. An index outside 0..4 throws on tags[index].
            mViewModel.stateFlow.collect { index ->
                val tag = tags[index]
                val fm = childFragmentManager
                fm.beginTransaction().apply {
                    val fragment = fm.findFragmentByTag(tag)
                    if (fragment == null) {
                        val newFragment: Fragment = when (tag) {
                            "bookshelf" -> LibraryFragment()
                            "discover" -> DiscoverFragment()
                            "genres" -> GenreFragment()
                            "top_up" -> PaymentFragment()
                            "user" -> MineFragment()
                            else -> throw IllegalArgumentException("there is no fragment for tag:$tag")
                        }
                        replace(R.id.main_home_container, newFragment, tag)
                    } else {
                        replace(R.id.main_home_container, fragment, tag)
                    }
                }.commit()

                // 同步bottomBar状态
                mBinding.bottomNav.selectedItemId.takeIf {
                    // selectedItemId is written only when it differs. Writing it makes
                    // BottomNavigationView call the item-selected listener, which sets the same
                    // index back into stateFlow, and StateFlow drops a value equal to its current
                    // one.
                    it != menuItemIds[index]
                }?.let {
                    mBinding.bottomNav.selectedItemId = menuItemIds[index]
                }
            }
        }
        mBinding.bottomNav.setOnItemSelectedListener {
            onNavItemSelected(it)
            true
        }
        mBinding.bottomNav.setOnItemReselectedListener(
            ItemReselectListener(this)
        )

        // Each refresh value is handled on the main thread. true shows the bar, and shows the
        // top-up hint only when there is also a download list and mUpToValue is above 0; false or
        // null hides both.
        val navigationState = ObservableDoOnEach(
            mViewModel.refreshObservable.observeOn(AndroidSchedulers.mainThread()),
            LambdaConsumer({
                mBinding.bottomNav.visibility = if (it == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mBinding.payUpTo.visibility =
                    if (it == true && hasDownloadList() && mUpToValue > 0) View.VISIBLE
                    else View.GONE
            }, 1), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        )
        addDisposables(navigationState.subscribe())

        val notificationSubject = mViewModel.badgeSubject
        val userNotification = notificationSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                TaggedConsumerAdapter({
                    (it as domain.UserBadge).message?.run {
                        // When show is set, unreadNum is shown on the user tab (index 4) as text
                        // capped at "99+", while the launcher badge gets the full number: 120
                        // shows "99+" and passes 120. Otherwise the tab badge is removed and the
                        // launcher count is set to 0.
                        val badgeCount = if (show) {
                            setBadge(
                                unreadNum.takeIf { number -> number <= 99 }?.run {
                                    toString()
                                } ?: "99+", 4, true
                            )
                            unreadNum
                        } else {
                            setBadge("", 4, false)
                            0
                        }
                        BadgeUtils.setBadgeCount(requireContext(), badgeCount)
                    }
                }, 21)
            )
        addDisposables(userNotification)

        val updateCountSubject = mViewModel.updateCountSubject
        val bookshelfUpdateStateCount = ObservableDoOnEach(
            updateCountSubject.hide()
                .observeOn(AndroidSchedulers.mainThread()),
            IndexedConsumerAdapter({
                // The bookshelf tab (index 0) shows the update count capped at "99+", so 150 shows
                // "99+"; a count of 0 or less removes the badge.
                if (it > 0) {
                    setBadge(
                        it.takeIf { count -> count <= 99 }?.run {
                            toString()
                        } ?: "99+", 0, true
                    )
                } else {
                    setBadge("", 0, false)
                }
            }, 26), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        )
        addDisposables(bookshelfUpdateStateCount.subscribe())
    }

    override fun onDownloadValueChanged(upTo: Int) {

    }

    override fun onUpValueChanged(upTo: Int) {
        // The hint appears only with a download list and a positive value, with its text formatted
        // from upTo; an upTo of 0 hides it.
        if (hasDownloadList() && upTo > 0) {
            mBinding.payUpTo.text = getString(R.string.payment_sku_list_up_to, upTo)
            mBinding.payUpTo.visibility = View.VISIBLE
        } else {
            mBinding.payUpTo.visibility = View.GONE
        }
    }

    private fun onNavItemSelected(item: MenuItem) {
        val selectPosition = menuItemIds.indexOf(item.itemId)
        // 切到充值页时隐藏提示并记录时间
        if (hasDownloadList() && selectPosition == 3) {
            mBinding.payUpTo.visibility = View.GONE
            app.framework.common.injection.RepositoryProvider.getHomeRepository().coreStore.cacheStore.putLong(
                "pay_top_up_time",
                System.currentTimeMillis()
            )
        }
        lifecycleScope.launch {
            // The collector in onViewCreated receives this value and replaces the shown fragment.
            // A value equal to the current one is not re-emitted, so the fragment is not rebuilt.
            mViewModel.stateFlow.value = selectPosition
        }
    }

    /**
     * Reaches into the bar's view tree: child 0 is the menu view, its child at menuIndex is the
     * tab's item view, and the item view's child at index 2 is taken as the badge if present. A
     * visible badge gets its text and is added once; a hidden one is removed.
     */
    fun setBadge(count: String, menuIndex: Int, visible: Boolean) {
        if ((mBinding.bottomNav.itemIconSize >= menuIndex) && (menuIndex >= 0)) {
            val bottomNavigationMenuView =
                mBinding.bottomNav.getChildAt(0) as BottomNavigationMenuView
            val bottomNavigationItemView = bottomNavigationMenuView
                .getChildAt(menuIndex) as BottomNavigationItemView
            // Reusing an existing third child keeps repeated calls from stacking badges. A freshly
            // inflated view that is never added makes the removeView below do nothing.
            val view = bottomNavigationItemView
                .getChildAt(2) ?: LayoutInflater.from(mBinding.bottomNav.context)
                .inflate(R.layout.layout_bottom_nav_badge, bottomNavigationMenuView, false)

            if (visible) {
                view.findViewById<TextView>(R.id.tv_badge).text = count
                if (bottomNavigationItemView.indexOfChild(view) == -1) {
                    bottomNavigationItemView.addView(view)
                }
            } else {
                bottomNavigationItemView.removeView(view)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setStatusBarDarkMode(requireActivity().window, false)
    }

    /**
     * The menu resource id is saved, not the tab index; onViewCreated maps it back with indexOf.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(
            "navigation_selected_id",
            mBinding.bottomNav.selectedItemId
        )
        super.onSaveInstanceState(outState)
    }
}
