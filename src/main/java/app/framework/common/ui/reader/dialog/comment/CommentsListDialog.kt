/*
 * Shows a chapter's comments page by page and posts new ones, building a CommentRequest from the
 * fragment arguments that the comments view model is created with. setupViews wires the views and
 * subscribes to three streams. The comments state fills or extends the adapter, a delete result
 * removes one row, and a post result re-enables the submit button and reloads on success.
 * handleItemChildClick routes a tap on a row's child views to a vote or to the more menu built by
 * showMoreTips. The top-level functions at the end build the actions those menu entries run
 * against the dialog's view models.
 */
package app.framework.common.ui.reader.dialog.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterMultiListener
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.framework.common.ui.bookdetail.CommentEditViewModel
import app.framework.common.ui.bookdetail.ReportBookViewModel
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import app.framework.common.ui.comment.ShowMoreTipsSelector
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.CommentDialogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.moonovel.app.R
import entity.Comment
import group.deny.highlight.HighlightImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import listeners.MultiListener
import result.ResourceState

/**
 * The comments of a chapter ("book_id", "chapter_id", of "type", at "paragraph_index") in a
 * dialog, a page at a time, with the field to post one. A comment's more menu deletes your own
 * comment, blocks another's author, or reports it.
 */
class CommentsListDialog : BaseBindingFragment<CommentDialogBinding>() {

    companion object {
        /** Comments that are only digits, one piece repeated four times or more, five digits or
         * more in a row, or three spaces in a row are refused. */
        val spamRegex = Regex("(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        /**
         * The same Regex instance as spamRegex, reachable under a second name.
         */
        val SPAM_REGEX: Regex get() = spamRegex

        /** A like taps the comment's vote; the more button opens its menu. */
        @JvmStatic
        fun handleItemChildClick(dialog: CommentsListDialog, adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // A position outside the adapter's data, a null adapter, or a row that is not a
            // Comment ends the call with nothing done.
            val comment = adapter?.data?.getOrNull(position) as? Comment ?: return
            when (view?.id) {
                // The row's position travels with the comment as a Pair, so whatever handles the
                // vote knows which row it came from.
                R.id.comment_item_like_num -> dialog.viewModel.voteClickSubject.onNext(position to comment)
                R.id.comment_more -> dialog.showMoreTips(view, position, comment)
            }
        }
    }

    /**
     * A missing argument, or no arguments bundle at all, gives 0 for that field; for example, a
     * dialog opened without "paragraph_index" asks for paragraph 0.
     */
    private val request by lazy {
        CommentRequest(
            arguments?.getInt("book_id") ?: 0,
            arguments?.getInt("type") ?: 0,
            arguments?.getInt("chapter_id") ?: 0,
            arguments?.getInt("paragraph_index") ?: 0
        )
    }

    /**
     * Scoped to this fragment, so the factory and its request are used only when the view model is
     * first created; later reads return the same instance.
     */
    val viewModel: CommentsViewModel by lazy {
        ViewModelProvider(this, CommentsViewModel.Factory(request))[CommentsViewModel::class.java]
    }

    // The merged click classes read the view model under this name too.
    val mViewModel: CommentsViewModel get() = viewModel

    /**
     * Used by the block action built in showListBlockDialogAction.
     */
    val reportViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.ReportBookViewModelFactory())[ReportBookViewModel::class.java]
    }

    private val postViewModel: CommentEditViewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.Factory())[CommentEditViewModel::class.java]
    }

    val mAdapter = CommentsListAdapter()

    /**
     * Assigned in setupViews; reading it before then throws.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /** The next page replaces the list (after Loading) rather than adding to it. */
    private var firstPage = true

    /** The open more menu of a comment, if any. */
    var moreTipsHighlight: HighlightImpl? = null

    /**
     * The layout is inflated without attaching it to container, and the binding is made from the
     * resulting root view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommentDialogBinding =
        CommentDialogBinding.bind(inflater.inflate(R.layout.comment_dialog, container, false))

    override fun setupViews() {
        mBinding.closeButton.setOnClickListener(SwitchClickListener(this, 14))
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), ClickDispatcher(this@CommentsListDialog, 16))
        }
        mBinding.commentsList.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.bindToRecyclerView(mBinding.commentsList)
        mAdapter.setOnItemChildClickListener(MultiListener(this, 4))
        mAdapter.setOnLoadMoreListener(ActivityCenterMultiListener(this, 4), mBinding.commentsList)
        mBinding.submitButton.setOnClickListener {
            // The text is trimmed before every check, so input made only of whitespace counts as
            // empty and is ignored without a message.
            val text = mBinding.commentInput.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            // matches() needs the whole text to fit one alternative: "123" and "aaaa" are refused,
            // and so is "12345 hi", because the digit run must open the text; "hi 12345" passes.
            if (spamRegex.matches(text)) {
                Toast.makeText(requireContext(), R.string.message_comment_error_rule, Toast.LENGTH_SHORT).show()
            } else {
                runIfLoggedIn {
                    // The button stays disabled until the submitResult subscriber below re-enables
                    // it, so a second tap can't send the same comment again meanwhile.
                    mBinding.submitButton.isEnabled = false
                    postViewModel.sendComment(request.type, text, request.bookId, request.chapterId, request.paragraphIndex)
                }
            }
        }
        addDisposable {
            // hide() hands out the stream without its subject type, and observeOn moves each state
            // onto the main thread before the views are touched.
            viewModel.commentsState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (val state = it.state) {
                        // Loading marks the next page as the first, so a reload replaces the rows
                        // instead of appending to the old ones.
                        ResourceState.Loading -> {
                            firstPage = true
                            mStateHelper.showLoading()
                        }
                        ResourceState.Success -> {
                            val page = it.data
                            if (page != null) {
                                // Example: the first Success sets 10 rows, and a later load-more
                                // Success appends 10 more for 20 in all; a Success with null data
                                // changes no rows but still ends the first page.
                                if (firstPage) mAdapter.setNewData(page.items.toMutableList<Any>()) else mAdapter.addData(page.items)
                            }
                            firstPage = false
                            mAdapter.loadMoreComplete()
                            mStateHelper.showContent()
                        }
                        ResourceState.Complete -> mAdapter.loadMoreEnd()
                        // With rows already shown, Empty and Error only end or fail the load-more
                        // footer; the full-screen empty or error state appears only when the list
                        // has no rows.
                        ResourceState.Empty -> if (mAdapter.data.isEmpty()) mStateHelper.showEmpty() else mAdapter.loadMoreEnd()
                        is ResourceState.Error -> if (mAdapter.data.isEmpty()) mStateHelper.showError(state.message) else mAdapter.loadMoreFail()
                        else -> {
                        }
                    }
                }
        }
        addDisposable {
            viewModel.deleteResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val data = it.data
                    // data.first is the adapter position sent with the delete request, and only a
                    // successful result with data removes that row.
                    if (it.state == ResourceState.Success && data != null) mAdapter.remove(data.first)
                }
        }
        addDisposable {
            postViewModel.submitResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Re-enabled on every result, success or failure; only success clears the
                    // input and calls viewModel.refresh() so the list can pick up the new comment.
                    mBinding.submitButton.isEnabled = true
                    if (it.state == ResourceState.Success) {
                        mBinding.commentInput.text?.clear()
                        viewModel.refresh()
                    }
                }
        }
    }

    /** Runs [action] for a signed-in user; otherwise the sign-in screen opens. */
    fun runIfLoggedIn(action: () -> Unit) {
        BaseBindingFragment.runIfLoggedIn(this, action)
    }

    fun showMoreTips(anchor: View, position: Int, comment: Comment) {
        // Inflated with no parent, so layout params on the popup's root are ignored.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.book_comment_popup_more, null)
        val deleteView = view.findViewById<TextView>(R.id.tooltips_delete)
        val reportView = view.findViewById<TextView>(R.id.tooltips_report)
        // The first entry deletes when the comment's userId equals the signed-in user's id from
        // RepositoryProvider, and blocks the author otherwise; both cases go through the same
        // click listener, which gets the userId to choose.
        deleteView.text = getString(if (comment.userId == RepositoryProvider.getUserId()) R.string.delete else R.string.comment_block_text)
        reportView.text = getString(R.string.report_issue_menu)
        deleteView.setOnClickListener(CommentsListMoreTipsClickListener(comment.userId, this, position, comment.id))
        reportView.setOnClickListener(CommentsListReportClickListener(this, comment.id))
        // Kept in moreTipsHighlight so the open menu stays reachable; it closes on a tap and takes
        // the back press while shown.
        moreTipsHighlight = HighlightImpl(this).apply {
            highlight(ShowMoreTipsSelector(anchor, view))
            dismissOnClick = true
            interceptBackPressed(true)
            show()
        }
    }
}

/** Deletes your own comment at [position] once the deletion is confirmed. */
fun showListMoreTipsDeleteAction(dialog: CommentsListDialog, position: Int, commentId: Int): () -> Unit =
    { dialog.viewModel.deleteComment(position, commentId) }

/** Blocks the author of the comment at [position] once the block is confirmed. */
fun showListBlockDialogAction(dialog: CommentsListDialog, position: Int, commentId: Int, blockUserId: String): () -> Unit =
    { dialog.reportViewModel.blockUser(position, commentId, blockUserId) }

/** Opens the choice of report reasons for the comment; the chosen one reports it. */
fun showListCommentReportDialog(dialog: CommentsListDialog, commentId: Int): () -> Unit = {
    CommentReportDialog().apply {
        // The chosen reason and the comment id go to the comments view model; the report dialog is
        // shown with no tag.
        onIssueSelected = { reason -> dialog.viewModel.reportComment(reason, commentId) }
    }.show(dialog.childFragmentManager, null)
}
