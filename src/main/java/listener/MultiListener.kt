/*
 * Routes many unrelated UI and SDK callbacks through one class: each instance holds a target
 * object and an integer kind, and each interface method casts the target to the type that the
 * method and kind imply, then acts on that target's fields. Tag clicks split on kind 4, item
 * clicks on kind 7 and load-more requests on kind 2; any other kind falls to the else branch.
 * Deep-link, child-click, menu-click and apply ignore kind entirely. An instance paired with the
 * wrong target type fails with ClassCastException at the cast. All mutable state lives in the
 * targets, not here.
 */
package listener

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.ToastAndModelHelpers
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import app.framework.common.MatrixApplication
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.gift.reward.RewardFragment
import app.framework.common.ui.home.epoxy_models.TopTagsItem
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderFragment as WelvaNoFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogViewModel


import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.moonovel.app.R
import com.elritix.common.transform.RxStore

import group.deny.app.analytics.AnalyticsHolder

import java.net.URLDecoder
import java.util.Objects

import app.reader.model.BatchSubscribeDetail
import app.reader.model.Bookmark
import app.reader.model.RankingTitle

import elritix.io.component.widget.FlowLayout


/**
 * One listener class standing in for many small callbacks; [kind] tells which callback
 * an instance represents and [target] is the object it was created for.
 */
class MultiListener(val target: Any, val kind: Int) :
    DeepLinkListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener,
    FlowLayout.OnTagClickListener,
    Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.OnItemClickListener,
    io.reactivex.functions.Function<Any, Any?> {

    /**
     * Calls the target as a no-argument function and wraps its result in RxStore.Value; the input
     * value is never read.
     */
    override fun apply(input: Any): Any? {
        return when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callable = target as () -> Any?
                RxStore.Value(callable())
            }
        }
    }

    /**
     * Position indexes the same list the layout was filled from: TopTagsItem's recommend.tags for
     * kind 4, otherwise SearchHintFragment's mHistoryKeywords.
     */
    override fun onTagClick(layout: FlowLayout, view: View, position: Int) {
        when (kind) {
            4 -> {
                val item = target as TopTagsItem
                // The tag name reaches the item's tagClickListener only when one is set; a null
                // listener makes the click do nothing.
                item.tagClickListener?.invoke(item.recommend.tags[position].name)
            }
            else -> {
                val fragment = target as SearchHintFragment
                val keyword = fragment.mHistoryKeywords[position]
                // The chosen history keyword is posted as a HistoryEvent rather than handled by
                // the fragment directly.
                q6.EventBus.getInstance().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
            }
        }
    }

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val instance = target as MatrixApplication
        // With no deep link in the result, nothing is handled.
        val deepLink = deepLinkResult.deepLink ?: return
        // Missing values default to "" or false, so the length checks below cover both null and
        // empty.
        val afDdl = deepLink.getStringValue("af_ddl") ?: ""
        val isDeferred = deepLink.isDeferred ?: false
        val deepLinkValue = deepLink.deepLinkValue ?: ""
        val mediaSource = deepLink.mediaSource ?: ""
        deepLink.mediaSource
        // A non-empty deepLinkValue wins; af_ddl is used only for deferred links, e.g. af_ddl
        // "a%2Fb" with isDeferred true is decoded to "a/b" and passed with deferred true.
        if (deepLinkValue.length > 0) {
            instance.handleOneLinkDeeplink(deepLinkValue, mediaSource, isDeferred)
        } else if (afDdl.length > 0 && isDeferred) {
            val uriString = URLDecoder.decode(afDdl, "UTF-8")
            instance.handleOneLinkDeeplink(uriString, mediaSource, true)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        target as RewardFragment

        // Selection is stored on both the fragment and the adapter, and the full refresh redraws
        // the highlight.
        target.mSelPos = position
        target.mRewardItemAdapter.selectedPosition = position
        target.mRewardItemAdapter.notifyDataSetChanged()

        // Compares the user's balance with the item's value: with 50 against 30 the button reads
        // send, with 20 against 30 it reads get coins and a balance toast is shown.
        if (target.mUserValue >= target.rewardItems[position].value) {
            target.binding!!.rewardCommit.text = target.requireContext().getString(R.string.send_gift_dia)
            target.binding!!.rewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
            target.binding!!.rewardCommit.isEnabled = true
        } else {
            target.binding!!.rewardCommit.text = target.requireContext().getString(R.string.get_coins_dia)
            target.binding!!.rewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
            ToastAndModelHelpers.showToast(target.requireContext(), target.getString(R.string.insufficient_balance))
            target.binding!!.rewardCommit.isEnabled = true
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            7 -> {
                target as RankingFragment
                // Clicks are ignored when no tabs are loaded or when the already selected tab is
                // clicked again.
                if (target.mRankingTabAdapter.data.isEmpty()) {
                    return
                }
                val data = target.mRankingTabAdapter.data
                if (target.mRankingTabAdapter.selectedPosition == position) {
                    return
                }
                target.mRankingTabAdapter.selectedPosition = position
                target.mRankingTabAdapter.notifyDataSetChanged()
                target.mTabPosition = position
                // Switching tabs resets the sub-selection to its first entry.
                target.mSelectPosition = 0

                val list = data[position].rankingSelectList
                // The cache keeps the first select list seen for each tab and is never overwritten
                // here.
                if (target.rankingSelectCache.get(target.mTabPosition) == null) {
                    target.rankingSelectCache.put(target.mTabPosition, list)
                }
                // The subtitle is shown only when the tab has more than one select option, e.g.
                // three options give entry 0's rankTitle, one option gives "".
                target.mController.setRightTitleView(RankingTitle(
                    (data[target.mTabPosition]?.rankTypeTitle) ?: "",
                    if ((data[target.mTabPosition]?.rankingSelectList?.size ?: 0) > 1) {
                        (data[target.mTabPosition]?.rankingSelectList?.get(target.mSelectPosition)?.rankTitle) ?: ""
                    } else {
                        ""
                    },
                    4
                ))
                // Runs last, after the tab and selection fields have been updated.
                target.loadRanking(1)
            }
            else -> {
                target as WelvaNoFragment
                // The !! throws if the adapter has no item at that position.
                val bookmark = target.mBookmarkAdapter.getItem(position)!! as Bookmark
                target.binding!!.readerDrawer.closeDrawers()
                // targetChapterId is set before the fetch starts.
                target.targetChapterId = bookmark.chapterId
                target.bookReaderViewModel.fetchChapter(
                    bookmark.bookId,
                    bookmark.chapterId,
                    false,
                )
            }
        }
    }

    override fun onLoadMoreRequested() {
        when (kind) {
            2 -> {
                val fragment = target as GiftWallFragment
                // The count already loaded is the offset, e.g. 20 shown rewards request
                // fetchRewards(20).
                fragment.viewModel.fetchRewards(fragment.adapter.data.size)
            }
            else -> {
                val fragment = target as BatchSubscribeLogFragment
                val data: List<BatchSubscribeDetail> = fragment.mAdapter.data
                val viewModel: BatchSubscribeLogViewModel = fragment.viewModel
                viewModel.loadMore(data.size)
            }
        }
    }

    /**
     * Returns true for every item, so each menu click counts as handled, but only login_skip pops
     * the back stack and logs two skip events.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as LoginFragment
        if (item.itemId == R.id.login_skip) {
            fragment.requireActivity().supportFragmentManager.popBackStack()
            AnalyticsHolder.mFbLogger.logEvent("mine_login_skip", null)
            AnalyticsHolder.mAnalytics.onMineLoginSkip()
        }
        return true
    }
}
