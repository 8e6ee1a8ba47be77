/*
 * Forwards UI callbacks of several kinds to one target object, casting that target to whatever
 * type each callback expects and calling a method on it. The item click goes to a pager item, fold
 * changes to an intro item, banner clicks to a banner item, error mapping to a ranking view model
 * and tag clicks to a filter layout. Only child clicks read routeKind to choose between two
 * fragments. A target of the wrong type throws ClassCastException when its callback fires.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Intent
import android.view.View
import app.framework.common.ui.bookdetail.FolderTextView
import app.framework.common.ui.home.epoxy_models.HomeBannerItemWithoutText
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.ranking.RankingViewModel
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import app.reader.model.HomeBanner
import navigation.DeepLinkRouter
import io.reactivex.functions.Function
import result.Resource
import result.ResourceState
import elritix.io.component.widget.BannerView
import elritix.io.component.widget.FlowLayout
import app.framework.common.asClientError

/**
 * 按 routeKind 分发各类回调
 */
class DetailClickRouter(
    private val target: Any,
    private val routeKind: Int
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
    FolderTextView.OnFoldChangeListener, BannerView.OnBannerClickListener, Function<Throwable, Any>,
    FlowLayout.OnTagClickListener {

    /**
     * Registered by DetailTopViewPagerItem with routeKind 1, so tapping a recommended book scrolls
     * the pager to that page.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val viewPagerItem = target as DetailTopViewPagerItem
        viewPagerItem.selectPage(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Kind 4 means the target is a PremiumListFragment; any other kind is treated as a
        // ChapterSubscribeFragment.
        when (routeKind) {
            4 -> {
                val fragment = target as PremiumListFragment
                val router = DeepLinkRouter()
                val context = fragment.requireContext()
                // When the item's action cannot be opened as a deep link, the login screen is
                // started instead.
                if (!router.openUrl(context, (fragment.mAdapter.getItem(position)!!.action))) {
                    LoginActivity.start(fragment.requireContext())
                }
            }
            else -> {
                val fragment = target as ChapterSubscribeFragment
                val costDetail = fragment.mAdapter.data[position]
                // Only batch entries open the batch log; other rows ignore the tap.
                if (costDetail.batch) {
                    fragment.requireContext().also { context ->
                        context.startActivity(
                            Intent(context, BatchSubscribeLogActivity::class.java).apply {
                                putExtra("book_id", costDetail.bookId)
                                putExtra(
                                    "batch_id",
                                    costDetail.id
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onFoldChanged(folded: Boolean) {
        val item = target as DetailBookIntroItem
        item.updateFoldState(folded)
    }

    override fun onBannerClick(i: Int, data: Any?) {
        val item = target as HomeBannerItemWithoutText
        if (data is HomeBanner) {
            // The guard avoids a modulo by zero. With 5 banners and i = 7, pos is 2, and the
            // listener gets positionOffset + 2.
            val pos = if (item.banners.isEmpty()) {
                0
            } else {
                i % item.banners.size
            }
            item.bannerClickListener?.invoke(item.positionOffset + pos, data)
        }
    }

    /**
     * Serves as an RxJava error-mapping function. Page steps back by one but never below 1, so a
     * failure on page 3 leaves 2 and page 1 stays 1. The result is an error Resource with no data.
     */
    override fun apply(t: Throwable): Any {
        val viewModel = target as RankingViewModel
        if (viewModel.page > 1) {
            viewModel.page--
        }
        return Resource(
            ResourceState.Error(
                com.elritix.common.transform.ExceptionTransform.resolveError(t).code,
                t.asClientError().desc
            ),
            null
        )
    }

    override fun onTagClick(flowLayout: FlowLayout, view: View, pos: Int) {
        val filterLayout = target as FilterLayout
        filterLayout.handleTagClick(view)
    }

}
