/*
 * Shows a full-screen dialog with a paged list of comments for one book, chapter and paragraph,
 * and lets a signed-in user post, like, delete, block and report comments. The newInstance
 * arguments are read lazily into fields, and those fields build the CommentRequest that configures
 * CommentsViewModel. ensureViewAndClicks wires everything: it subscribes on the main thread to the
 * view models' result streams and turns each Resource state into adapter updates, state screens
 * and toasts. User actions push requests back into the view models behind a login check. Two
 * callbacks, function and onCountChanged, tell the opener about new posts and count changes.
 */
package app.framework.common.ui.reader.dialog.comment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.ToastAndModelHelpers
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.bookdetail.CommentEditViewModel
import app.framework.common.ui.bookdetail.ReportBookViewModel
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.KeyboardWatcher
import com.google.android.play.core.assetpacks.CommonUtils
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import app.ui.binding.CommentFloatFragBinding
import group.deny.app.analytics.Analytics
import group.deny.app.reader.ReaderGestureDetector
import group.deny.app.util.ViewUtils
import group.deny.highlight.Constraints
import group.deny.highlight.HighlightImpl
import group.deny.highlight.HighlightParameter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import entity.Comment
import app.reader.model.CommentResult
import result.Resource
import result.ResourceState

/**
 * 段评列表 页面
 *
 */
class CommentFloatFragment : BaseDialogFragment<CommentFloatFragBinding>() {

    /**
     * Holds the launch factory, the tap handler for the input bar and the rule that rejects
     * unwanted comment text before it is sent.
     */
    companion object Factory {

        /** A tap on the input bar: opens the comment input. */
        @JvmStatic
        fun onShowInputClick(fragment: CommentFloatFragment, view: View) = fragment.showInputView()

        /**
         * 评论内容校验规则：纯数字、同一片段重复四次及以上、以五位及以上数字开头、
         * 或包含三个及以上连续空白字符的评论不允许发送
         */
        val commentRulePattern =
            ("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)").toRegex()

        /**
         * 页面实例化方法
         *
         * @param type 评论类型
         * @param bookId 书籍id
         * @param chapterId 章节id
         * @param chapterCode 章节code
         * @param indexOfParagraph 段落索引
         * @param isNight 是否夜间模式
         */
        fun newInstance(
            type: Int,
            bookId: Int,
            chapterId: Int,
            chapterCode: Int,
            indexOfParagraph: Int = 0,
            isNight: Boolean = false
        ): CommentFloatFragment {
            // The keys put here must match the ones read back by the lazy argument fields further
            // down, or those fields fall back to 0 or false.
            return CommentFloatFragment().apply {
                arguments = bundleOf(
                    "type" to type,
                    "book_id" to bookId,
                    "chapter_id" to chapterId,
                    "chapter_code" to chapterCode,
                    "index_of_paragraph" to indexOfParagraph,
                    "is_night" to isNight
                )
            }
        }
    }

    /**
     * Assigned at the top of ensureViewAndClicks, before any comment observer that calls it is
     * subscribed; its error state's retry action reloads through getAllComments.
     */
    private lateinit var mStateHelper: DefaultStateHelper // 用于显示 空数据、网络错误 等界面

    /** Runs after a comment is posted, so the opener can refresh its comment counts. */
    var function: (() -> Unit)? = null

    /**
     * Inflates the layout without attaching it to container and wraps the result in the generated
     * binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommentFloatFragBinding.bind(
            inflater.inflate(R.layout.comment_float_frag, container, false)
        )

    /**
     * Uses a full-screen comment theme; the outside-touch setting made here is overridden in
     * onStart.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_CommentFullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }


    /**
     * The order matters: mStateHelper is created first because the comment observer below uses it,
     * and the adapter is set on the list before its load-more listener is bound to that list.
     */
    override fun ensureViewAndClicks() {
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setEmptyState(R.drawable.img_list_empty_state, "There is Nothing.")
            // Retrying after a failure fetches again through the same getAllComments call that
            // load-more uses.
            setErrorState("Something went wrong") { mViewModel.getAllComments() }
        }

        // Tapping the status area, the placeholder input bar or the top space opens the real
        // input, but only for a signed-in user; otherwise the login screen starts.
        mBinding.statusLayout.setOnClickListener {
            checkLogin { showInputView() }
        }
        mBinding.inputHint.setOnClickListener {
            checkLogin { showInputView() }
        }
        // Defers creating the KeyboardWatcher to a later main-thread message, after the current
        // setup has finished.
        mBinding.root.post {
            KeyboardWatcher(mBinding.root).setOnKeyboardChangeListener(
                KeyboardVisibilityListener(this@CommentFloatFragment)
            )
        }
        mBinding.commentList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        mAdapter.apply {
            setOnLoadMoreListener({
                mViewModel.getAllComments()
            }, mBinding.commentList)
        }

        mBinding.topSpace.setOnClickListener {
            checkLogin { showInputView() }
        }
        // When the gesture detector reports that it handled a tap (a single tap while the real
        // input is open), the list intercepts the event rather than passing it to its rows. The
        // remaining callbacks are deliberately empty.
        mBinding.commentList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener{
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return gestureDetector.handleTouchEvent(e)
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

        })
        // Only changes the send button's look; empty text is actually blocked by the filter in the
        // submit stream below.
        mBinding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                if (length == 0) {
                    mBinding.commentPost.setBackgroundResource(R.drawable.bg_comment_send_btn_disable)
                } else {
                    mBinding.commentPost.setBackgroundResource(R.drawable.bg_comment_send_btn)
                }
            }
        })

        // A successful block re-enables the send button, clears the input and reloads the list, so
        // the blocked user's comments can drop out.
        val blockUserResult = mReportBookViewModel.blockUserResult
        val blockUser = blockUserResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                when (val status = resource.state) {
                    is ResourceState.Success -> {
                        mBinding.commentPost.isEnabled = true
                        mBinding.inputEdit.text?.clear()
                        mViewModel.refresh()
                    }
                    is ResourceState.Error -> {
                        val message = DataHelpers.errorMessage(requireContext(), status.message, status.code)
                        ToastAndModelHelpers.showToast(context, message)
                    }
                    else -> Unit
                }
            }
        addDisposable { blockUser }

        // Turns each comments-state Resource into list and screen changes. On Success, the adapter
        // appends the page if a load-more is in progress and otherwise replaces the data. Then it
        // compares the server total with the rows held. For example, with total 25 and 20 rows it
        // calls loadMoreComplete, so another page can load; at 25 of 25 it calls loadMoreEnd.
        val comments = mViewModel.commentsState
        val commentResult = comments.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                val data = resource.data
                when (val status = resource.state) {
                    ResourceState.Success -> {
                        mStateHelper.showContent()
                        if (data != null) {
                            val total = data.total
                            commentTotal = total
                            // Only when mType is 5 does the opener receive the new total through
                            // onCountChanged, keyed by chapter id and paragraph index.
                            if (mType == 5) {
                                onCountChanged?.invoke(mChapterId, mIndexOfParagraph, total)
                            }
                            if (mAdapter.isLoading) {
                                mAdapter.addData(data.items)
                            } else {
                                mAdapter.setNewData(data.items)
                            }
                            if (total <= mAdapter.data.size) {
                                mAdapter.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreComplete()
                            }
                        }
                    }
                    is ResourceState.Empty -> {
                        // An empty result clears any old rows and stops further load-more
                        // requests.
                        mAdapter.setNewData(null)
                        mStateHelper.showEmpty()
                        mAdapter.loadMoreEnd()
                    }
                    is ResourceState.Error -> {
                        // The full-page error is shown only when no rows are held yet; otherwise
                        // the list stays and only the load-more footer fails.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.showError()
                        }
                        mAdapter.loadMoreFail()
                        val message = DataHelpers.errorMessage(requireContext(), status.message, status.code)
                        ToastAndModelHelpers.showToast(context, message)
                    }
                    ResourceState.Loading -> mStateHelper.showLoading()
                    ResourceState.Complete -> mStateHelper.showContent()
                    else -> Unit
                }
            }
        disposables.add(commentResult.subscribe())

        // A successful vote redraws only the row at data.first, passing payload 1 so the adapter
        // can do a partial rebind.
        val voteResults = mViewModel.voteResultSubject
        val voteResult = voteResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                val data = resource.data
                when (val status = resource.state) {
                    is ResourceState.Success -> {
                        if (data != null) {
                            mAdapter.notifyItemChanged(data.first, 1)
                        }
                    }
                    is ResourceState.Error -> {
                        val message = DataHelpers.errorMessage(requireContext(), status.message, status.code)
                        ToastAndModelHelpers.showToast(context, message)
                    }
                    else -> Unit
                }
            }
        disposables.add(voteResult.subscribe())

        // Drops repeat like taps within one second. In this stream the fragment only marks the
        // comment as voted and redraws its row; vote results arrive separately on
        // voteResultSubject.
        val voteClicks = mViewModel.voteClickSubject
        val clickVoteProofread = voteClicks.hide()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (position, comment) ->
                comment.isVoted = true
                mAdapter.notifyItemChanged(position, 1)
            }
        disposables.add(clickVoteProofread.subscribe())

        // On a successful report, shows the message carried in the response data.
        val reportResults = mViewModel.reportResultSubject
        val reportResult = reportResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                when (val status = resource.state) {
                    is ResourceState.Success -> {
                        ToastAndModelHelpers.showToast(requireContext(), resource.data?.message)
                    }
                    is ResourceState.Error -> {
                        val message = DataHelpers.errorMessage(requireContext(), status.message, status.code)
                        ToastAndModelHelpers.showToast(context, message)
                    }
                    else -> Unit
                }
            }
        disposables.add(reportResult)

        // data holds the position, the comment id and a result whose desc is shown as a toast.
        val deleteResults = mViewModel.deleteResultSubject
        val deleteMessage = deleteResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                val data = resource.data
                when (val status = resource.state) {
                    is ResourceState.Success -> {
                        if (data != null) {
                            val item = mAdapter.getItem(data.first)
                            // Removes the row only if the item at that position still has the
                            // deleted id, so a list that changed since the request does not lose
                            // the wrong row.
                            if (item is Comment && item.id == data.second) {
                                mAdapter.remove(data.first)
                            }
                            // Reports commentTotal minus one to the opener; for a total of 7 it
                            // sends 6. It is skipped at 0 so no negative count is sent.
                            if (mType == 5 && commentTotal > 0) {
                                onCountChanged?.invoke(mChapterId, mIndexOfParagraph, commentTotal - 1)
                            }
                            ToastAndModelHelpers.showToast(requireContext(), data.third.desc)
                        }
                    }
                    is ResourceState.Error -> {
                        val message = DataHelpers.errorMessage(requireContext(), status.message, status.code)
                        ToastAndModelHelpers.showToast(context, message)
                    }
                    else -> Unit
                }
            }
        disposables.add(deleteMessage.subscribe())

        // Every post result re-enables the send button, whatever its state. On success the input
        // is cleared and the list reloaded, and then dispatchResult handles the same item for the
        // UI and analytics.
        val postResults = mCommentViewModel.submitResult
        val result = postResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.commentPost.isEnabled = true
                if (it.state == ResourceState.Success) {
                    mBinding.inputEdit.text?.clear()
                    mViewModel.refresh()
                }
            }
        disposables.add(result.subscribe(::dispatchResult))

        // Throttles send taps to one per 400 ms and sends the trimmed text. For example, "   "
        // trims to an empty string and is dropped silently, while "12345 hi" matches the rule
        // pattern, shows the rule toast and is dropped. The button stays disabled until a post
        // result re-enables it.
        val btnSubmitClicks = mBinding.commentPost.clicks()
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .map { mBinding.inputEdit.text.toString().trim() }
            .filter { it.isNotEmpty() }
            .filter {
                if (commentRulePattern.matches(it)) {
                    ToastAndModelHelpers.showToast(context, context?.getString(R.string.message_comment_error_rule))
                    false
                } else {
                    true
                }
            }
            .doOnNext {
                mBinding.commentPost.isEnabled = false
                mCommentViewModel.sendComment(mType, it, mBookId, mChapterId, mIndexOfParagraph)
            }
        disposables.add(btnSubmitClicks.subscribe())

        // Row child clicks are routed by view id. Like checks the network and then login, more
        // opens the popup anchored to its icon, and tapping a row closes the dialog only while the
        // placeholder input bar is visible, that is, while the user is not typing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val comment = adapter.data[position] as Comment
            when (view?.id) {
                R.id.comment_item_like_num -> {
                    if (!CommonUtils.isNetworkAvailable(context)) {
                        ToastAndModelHelpers.showToast(context, getString(R.string.no_network))
                    } else {
                        addLike(position, comment)
                    }
                }
                R.id.comment_more -> showMoreTips(view.findViewById<View>(R.id.comment_more), position, comment)
                R.id.comment_root -> {
                    if (mBinding.inputGroup.visibility == View.VISIBLE) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so block results live only as long as the dialog.
     */
    private val mReportBookViewModel by lazy {
        ViewModelProvider(
            this, ReportBookViewModel.ReportBookViewModelFactory()
        ).get(ReportBookViewModel::class.java)
    }

    /**
     * Swaps the placeholder bar for the real input, then focuses the field before opening the soft
     * keyboard so the keyboard targets it.
     */
    private fun showInputView() {
        mBinding.inputGroup.visibility = View.GONE
        mBinding.realInputGroup.visibility = View.VISIBLE
        mBinding.inputEdit.requestFocus()
        ViewUtils.toggleSoftInput(mBinding.inputEdit, true)
    }

    /** Runs action for a signed-in user (user id above 0); otherwise opens the login screen. */
    private fun checkLogin(action: () -> Unit) {
        if (RepositoryProvider.getUserId() > 0) action()
        else startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    /**
     * The login check runs before the position and comment pair reaches voteClickSubject, which
     * feeds the throttled stream in ensureViewAndClicks.
     */
    private fun addLike(position: Int, comment: Comment) {
        checkLogin { mViewModel.voteClickSubject.onNext(position to comment) }
    }

    /**
     * Builds the more popup for one row. The first action is Delete for the user's own comment and
     * Block for anyone else's, and it is shown with the matching icon. Report is always offered.
     * The popup is drawn by HighlightImpl over the root, below and end-aligned to the tapped icon,
     * and kept in tipsPopup.
     */
    private fun showMoreTips(highlightView: View, position: Int, comment: Comment) {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.book_comment_popup_more, null)
        val deleteView = view.findViewById<TextView>(R.id.tooltips_delete)
        val reportView = view.findViewById<TextView>(R.id.tooltips_report)
        val currentUserId = RepositoryProvider.getUserId()
        val userId = comment.userId
        deleteView.text = getString(
            if (userId == currentUserId) R.string.delete else R.string.comment_block_text
        )
        deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (userId == RepositoryProvider.getUserId()) R.drawable.ic_comment_more_delete
            else R.drawable.ic_comment_more_block,
            0, 0, 0
        )
        reportView.text = getString(R.string.report_issue_menu)
        val commentId = comment.id
        // 自己的评论可删除，他人的评论可屏蔽
        deleteView.setOnClickListener {
            // The user id is read again at click time, so the action matches whoever is signed in
            // when the tap happens.
            if (userId == RepositoryProvider.getUserId()) {
                checkLogin { mViewModel.deleteComment(position, commentId) }
            } else {
                showBlockDialog(position, commentId, userId.toString())
            }
        }
        reportView.setOnClickListener { showCommentReportDialog(commentId) }
        val highlighter = HighlightImpl(mBinding.root as ViewGroup)
        highlighter.highlight {
            HighlightParameter().apply {
                this.highlightView = highlightView
                tipsView = view
                constraints.addAll(Constraints.TopToBottomOfHighlight + Constraints.EndToEndOfHighlight)
            }
        }
        tipsPopup = highlighter
        highlighter.show()
    }

    /**
     * Sends the block request through mReportBookViewModel once signed in; its result arrives on
     * blockUserResult, which ensureViewAndClicks observes.
     */
    internal fun showBlockDialog(position: Int, commentId: Int, blockUserId: String) {
        checkLogin { mReportBookViewModel.blockUser(position, commentId, blockUserId) }
    }

    /**
     * The reason callback is set before the dialog is shown, and the chosen reason becomes a
     * report request whose result arrives on reportResultSubject.
     */
    internal fun showCommentReportDialog(commentId: Int) {
        checkLogin {
            val dialog = CommentReportDialog()
            dialog.onIssueSelected = { reason -> mViewModel.reportComment(commentId, reason) }
            dialog.show(childFragmentManager, null)
        }
    }

    /**
     * Handles post results. An error shows a toast. Success collapses the input back to the
     * placeholder and hides the keyboard, then toasts, calls function for the opener and tracks
     * the post with the comment id (when present) along with type, book, chapter and chapter code.
     */
    private fun dispatchResult(result: Resource<CommentResult>) {
        when (val status = result.state) {
            is ResourceState.Error -> {
                val message = DataHelpers.errorMessage(requireContext(), status.message, status.code)
                ToastAndModelHelpers.showToast(context, message)
            }
            ResourceState.Success -> {
                mBinding.inputEdit.clearFocus()
                mBinding.inputGroup.visibility = View.VISIBLE
                mBinding.realInputGroup.visibility = View.GONE
                ViewUtils.toggleSoftInput(mBinding.inputEdit, false)
                ToastAndModelHelpers.showToast(context, resources.getString(R.string.detail_comment_success))
                function?.invoke()
                val commentId = result.data?.comment?.id?.toString() ?: ""
                Analytics.trackCommentPost(
                    commentId,
                    mType.toString(),
                    mBookId.toString(),
                    mChapterId.toString(),
                    mChapterCode.toString()
                )
            }
            else -> Unit
        }
    }

    /**
     * Each argument is read once, on first use. A missing bundle gives 0, or false for is_night.
     */
    private val mBookId by lazy {
        arguments?.getInt("book_id") ?: 0
    }


    private val mType by lazy {
        arguments?.getInt("type") ?: 0
    }

    private val mChapterId by lazy {
        arguments?.getInt("chapter_id") ?: 0
    }

    private val mChapterCode by lazy {
        arguments?.getInt("chapter_code") ?: 0
    }

    private val mIndexOfParagraph by lazy {
        arguments?.getInt("index_of_paragraph") ?: 0
    }

    private val mIsNight by lazy {
        arguments?.getBoolean("is_night") ?: false
    }

    /**
     * Built from the argument fields on first access to mViewModel and passed to its factory, so
     * the arguments must be set before the view model is used.
     */
    private val requestCommentModel by lazy {
        CommentRequest(
            mBookId,
            mType,
            mChapterId,
            mIndexOfParagraph
        )
    }

    /**
     * Posts new comments. It is scoped to this fragment and its submitResult stream is observed in
     * ensureViewAndClicks.
     */
    private val mCommentViewModel: CommentEditViewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.Factory()).get(CommentEditViewModel::class.java)
    }

    /**
     * Public so the top-level action helpers can reach it; it loads, votes on, reports and deletes
     * the comments for requestCommentModel.
     */
    val mViewModel: CommentsViewModel by lazy {
        ViewModelProvider(this, CommentsViewModel.Factory(requestCommentModel)).get(
            CommentsViewModel::class.java
        )
    }

    /**
     * One adapter instance shared by the list setup, the observers and the click handlers.
     */
    private val mAdapter: CommentsListFloatAdapter by lazy {
        mIsNight
        CommentsListFloatAdapter()
    }

    /**
     * Feeds the list's touch interception; only its single-tap handling acts.
     */
    private val gestureDetector: ReaderGestureDetector by lazy {
        ReaderGestureDetector(requireContext(), GestureTapListener(this))
    }

    /**
     * The last total sent by the server, used to compute the count reported after a delete.
     */
    private var commentTotal: Int = 0
    /**
     * Called with chapter id, paragraph index and new comment count.
     */
    var onCountChanged: ((Int, Int, Int) -> Unit)? = null

    /**
     * The most recently shown more popup.
     */
    internal var tipsPopup: HighlightImpl? = null


    /**
     * Runs after onCreateDialog, so outside taps end up not cancelling. The window fills the
     * screen and is not resized for the keyboard; the input bars follow the keyboard through
     * KeyboardWatcher instead.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
        }
    }

    /**
     * Only onSingleTapUp acts: while the real input is open, it closes the keyboard, restores the
     * placeholder bar and returns true so the list intercepts the tap. Every other gesture returns
     * false.
     */
    class GestureTapListener(private val fragment: CommentFloatFragment) :
        ReaderGestureDetector.GestureListener {
        override fun onLongPress(e: MotionEvent) {

        }

        override fun onShowPress(e: MotionEvent) {

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (fragment.mBinding.realInputGroup.visibility == View.VISIBLE) {
                //收起键盘
                ViewUtils.toggleSoftInput(fragment.mBinding.inputEdit, false)
                fragment.mBinding.inputEdit.clearFocus()
                fragment.mBinding.inputGroup.visibility = View.VISIBLE
                fragment.mBinding.realInputGroup.visibility = View.INVISIBLE
                return true
            }
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return false
        }

    }

    /**
     * Keeps the two input bars matched to the keyboard: showing it reveals the real input, and
     * hiding it clears focus and restores the placeholder bar.
     */
    class KeyboardVisibilityListener(private val fragment: CommentFloatFragment) :
        KeyboardWatcher.OnKeyboardChangeListener {
        override fun onKeyboardHidden() {
            fragment.mBinding.inputEdit.clearFocus()
            fragment.mBinding.inputGroup.visibility = View.VISIBLE
            fragment.mBinding.realInputGroup.visibility = View.GONE

        }


        override fun onKeyboardShown() {
            fragment.mBinding.inputGroup.visibility = View.GONE
            fragment.mBinding.realInputGroup.visibility = View.VISIBLE
        }
    }
}

/** Deletes your own comment at [position] once the deletion is confirmed; the dialog closes. */
fun showMoreTipsDeleteAction(fragment: CommentFloatFragment, position: Int, commentId: Int): () -> Unit = {
    (fragment.childFragmentManager.findFragmentByTag("DetailDeleteCommentDialog") as? androidx.fragment.app.DialogFragment)?.dismiss()
    fragment.mViewModel.deleteComment(position, commentId)
}

/** Blocks the author of the comment at [position] once the block is confirmed. */
fun showBlockDialogAction(fragment: CommentFloatFragment, position: Int, commentId: Int, blockUserId: String): () -> Unit =
    { fragment.showBlockDialog(position, commentId, blockUserId) }

/** Opens the choice of report reasons for the comment; the chosen one reports it. */
fun showCommentReportDialog(fragment: CommentFloatFragment, commentId: Int): () -> Unit =
    { fragment.showCommentReportDialog(commentId) }
