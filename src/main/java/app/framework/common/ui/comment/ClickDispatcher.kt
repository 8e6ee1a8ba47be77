/*
 * One listener serves three screens, and which screen depends on the callback that fires. Child
 * clicks in a comment list act on a CommentFragment. Row clicks in a book list act on a
 * SearchHintFragment. Tag clicks act on a SearchFilterLayout. Each callback casts target to its
 * own type, so the target passed in must match the callback the instance is registered for, or the
 * cast throws ClassCastException.
 */
package app.framework.common.ui.comment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.ToastAndModelHelpers


import app.framework.common.checkLoginOrRun
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchFilterLayout


import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.play.core.assetpacks.CommonUtils
import com.moonovel.app.R

import app.reader.model.Book

import group.deny.app.analytics.Analytics
import group.deny.highlight.HighlightImpl

import elritix.io.component.widget.FlowLayout

import entity.Comment


import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.BookSummary

class ClickDispatcher(val target: Any) : BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        FlowLayout.OnTagClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
        val fragment = target as CommentFragment
        // The position i indexes the adapter's data directly, and that row must be a Comment.
        val comment = adapter.data[i] as Comment
        when (view?.id) {
            R.id.comment_item_like_num -> {
                // The like action is skipped when offline: only the no_network toast appears and
                // no login check runs.
                if (!CommonUtils.isNetworkAvailable(fragment.context)) {
                    ToastAndModelHelpers.showToast(fragment.context, fragment.getString(R.string.no_network))
                } else {
                    // AddLikeAction gets the fragment, the row position and the comment, and it
                    // runs through checkLoginOrRun.
                    fragment.checkLoginOrRun(666, null, AddLikeAction(fragment, i, comment)::invoke)
                }
            }
            // The "more" button opens a popup anchored to the button, with a delete-or-block entry
            // and a report entry.
            R.id.comment_more -> {
                val showAsView = view!!.findViewById<View>(R.id.comment_more)
                val contentView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.book_comment_popup_more, null)
                val tipsDel = contentView.findViewById<TextView>(R.id.tooltips_delete)
                val tipsReport = contentView.findViewById<TextView>(R.id.tooltips_report)
                val currentUid = RepositoryProvider.getUserId()
                // Your own comment gets the delete label and icon, and anyone else's gets the
                // block ones. CommentMoreClickListener makes the same user-id comparison again
                // when clicked, so the label and the action agree.
                tipsDel.text = fragment.getString(if (comment.userId == currentUid) R.string.delete else R.string.comment_block_text)
                val id = if (comment.userId == RepositoryProvider.getUserId()) {
                    R.drawable.ic_comment_more_delete
                } else R.drawable.ic_comment_more_block
                tipsDel.setCompoundDrawablesRelativeWithIntrinsicBounds(id, 0, 0, 0)
                tipsReport.text = fragment.getString(R.string.report_issue_menu)
                // The row position and comment id are passed on so the delete or block action can
                // address this row.
                tipsDel.setOnClickListener(CommentMoreClickListener(comment.userId, fragment, i, comment.id))
                tipsReport.setOnClickListener(CommentReportClickListener(fragment, comment.id))
                val highlight = HighlightImpl(fragment)
                highlight.highlight(ShowMoreTipsSelector(showAsView, contentView))
                highlight.dismissOnClick = true
                highlight.interceptBackPressed(true)
                // The highlight is stored on the fragment so the two click listeners can dismiss
                // it through fragment.highlight.
                fragment.highlight = highlight
                highlight.show()
            }
        }
    }

    /**
     * The cache entry is keyed by recommendId. It holds the clicked book id and a summary of every
     * book in the list, and it is written before the reader is started.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val fragment = target as SearchHintFragment
        val book = fragment.mAdapter.data[i] as Book
        val bookStr = book.id.toString()
        val bookSummaryList = fragment.mAdapter.data.map {
            // A book with no cover gets an empty cover URL rather than being left out of the list.
            BookSummary(it.cover?.url ?: "", it.id, it.name)
        }.toList()
        BookDetailCache.put(fragment.recommendId, BookDetailViewPagerInfo(bookStr, bookSummaryList))

        ReaderActivity.IntentLauncher.start(fragment.requireContext(), book.id, sourcePage = "search_explore")
        Analytics.trackBookClick(i, i, fragment.recommendId, "search_explore", book.id.toString())
    }

    override fun onTagClick(layout: FlowLayout, view: View, position: Int) {
        // Tag clicks here call selectTag, while EventDispatcher's tag listener calls selectFilter
        // on the same layout type.
        SearchFilterLayout.selectTag(target as SearchFilterLayout, view)
    }
}
