/*
 * Shows a book's full comment list under a header with the book's cover, name and score, and lets
 * the reader sort, post and vote from it. onViewCreated wires view clicks, load-more and
 * pull-to-refresh into CommentViewModel and ReportBookViewModel, then subscribes on the main
 * thread to their subjects. stateSubject fills the header, commentsSubject replaces or extends the
 * adapter, and the vote, refresh, book and block results redraw or remove single rows or show
 * toasts. Every full reload sets lastCommentId to 0 and page to sortType, calls loadComments and
 * sets firstPage, while load-more calls loadComments alone. bookId must be read from the arguments
 * in onAttach before mViewModel is first touched, since its factory parses it.
 */
package app.framework.common.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.CommentDialogFragment
import app.framework.common.ui.bookdetail.ReportBookViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.BookCommentListFragBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import entity.Comment
import group.deny.highlight.Constraints
import group.deny.highlight.HighlightImpl
import group.deny.highlight.HighlightParameter
import group.deny.highlight.MarginOffset
import io.reactivex.android.schedulers.AndroidSchedulers
import app.reader.model.Book
import org.json.JSONObject
import result.ResourceState
import java.util.concurrent.TimeUnit
import androidx.activity.ToastAndModelHelpers
import app.framework.common.checkLoginOrRun
import app.framework.common.resolveMessage
import app.util.dp

/**
 * Implements ScreenAutoTracker so analytics reports this screen as comment_all; all view wiring
 * happens in onViewCreated.
 */
class CommentFragment : BaseFragment<BookCommentListFragBinding>(), ScreenAutoTracker {

    /**
     * Latest book emitted by stateSubject; the header reads its name, cover and score from here.
     */
    var book: Book? = null
    /**
     * Kept as text from the book_id argument and parsed with toInt for the view model factory and
     * the comment dialog, so it must hold digits by then.
     */
    private var bookId = ""
    private lateinit var mStateHelper: DefaultStateHelper
    /**
     * Total from the last successful page, lowered by one for each removed row; compared with the
     * adapter size to decide whether paging continues.
     */
    private var commentCount = 0
    var highlight: HighlightImpl? = null
    /**
     * Sort popup, built anew on every tap of the sort control.
     */
    lateinit var mPopWindow: HighlightImpl
    /**
     * True after a full reload until its first successful page arrives; while set, that page
     * replaces the list instead of appending, and the list scrolls to the top.
     */
    var firstPage = true
    /**
     * 1 selects the liked ordering and 0 the latest, as the sort label and popup colors show;
     * every reload copies it into mViewModel.page.
     */
    var sortType = 1

    /**
     * Created on first access with a factory built from bookId, so it must not be read before
     * onAttach has set bookId.
     */
    internal val mViewModel: CommentViewModel by viewModels {
        CommentViewModel.CommentViewModelFactory(bookId.toInt())
    }

    /**
     * Scoped to this fragment; its blockUserResult drives the reload after a user is blocked.
     */
    internal val mReportBookViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(
            this,
            ReportBookViewModel.ReportBookViewModelFactory()
        ).get(ReportBookViewModel::class.java)
    }

    /**
     * Lazy and owned by the fragment rather than its view, so items outlive a view recreation
     * unless cleared.
     */
    private val mAdapter: CommentListAdapter by lazy {
        CommentListAdapter()
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): BookCommentListFragBinding =
        BookCommentListFragBinding.bind(inflater.inflate(R.layout.book_comment_list_frag, viewGroup, false))


    override fun getScreenUrl(): String {
        return "comment_all"
    }

    private fun showSuccessTips(context: Context?, message: String?) = ToastAndModelHelpers.showToast(context, message)

    private fun Context.getMessageByCode(message: String?, code: Int): String = resolveMessage(message, code)

    /**
     * The accent color marks the active sort entry, the grey one the other entry.
     */
    fun getSortColor(on: Boolean): Int {
        return if (on) {
            ContextCompat.getColor(requireContext(), R.color.colorAccent)
        } else {
            ContextCompat.getColor(requireContext(), R.color.color_333333)
        }
    }

    /**
     * The backslash keeps $title literal in the Kotlin string instead of starting a template.
     */
    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "comment_all")
    }


    /**
     * Request code 666 returning RESULT_OK empties the list at once and reloads it from the start,
     * with firstPage set so the first page replaces and scrolls.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.lastCommentId = 0
            mViewModel.page = sortType
            mViewModel.loadComments()
            firstPage = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so bookId is ready when mViewModel is first read there.
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops rows left from an earlier view, since the adapter outlives it.
        mAdapter.data.clear()
        mBinding.commentListRefresh.setScollUpChild(mBinding.commentList)
        mBinding.commentList.adapter = mAdapter
        mBinding.commentList.layoutManager = LinearLayoutManager(context)

        // Item child clicks go to ClickDispatcher, which receives this fragment.
        mAdapter.setOnItemChildClickListener(ClickDispatcher(this))
        // Load-more calls loadComments without resetting lastCommentId or page, unlike the full
        // reloads below.
        mAdapter.setOnLoadMoreListener(
            { mViewModel.loadComments() }, mBinding.commentList
        )

        // A sortType of 1 shows the liked label; any other value shows the latest label.
        mBinding.sortText.text = if (sortType == 1) {
            resources.getString(R.string.comment_liked)
        } else {
            resources.getString(R.string.comment_latest)
        }

        mBinding.statusLayout.let {
            // The empty state uses the no-comments drawable; the error retry calls loadComments
            // with the current paging values untouched.
            mStateHelper = DefaultStateHelper(it).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyState(
                    R.drawable.ic_book_detail_comment_empty, getString(R.string.there_is_nothing)
                )
                setErrorState(getString(R.string.something_went_wrong)) {
                    mViewModel.loadComments()
                }
            }
        }

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }


        mBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.CollapsedAppBar)
        mBinding.appBar.addOnOffsetChangedListener(
            CommentAppBarListener(this)
        )

        // Each tap builds a fresh popup anchored to the sort control with one text row per option;
        // the arrow stays selected until the popup is dismissed.
        disposables.add(mBinding.sortRightLl.clicks().subscribe {

            mBinding.sortArrow.isSelected = true
            mPopWindow = HighlightImpl(this).apply {
                enableHighlight(false)
                interceptBackPressed(true)
                highlight {
                    HighlightParameter().apply {
                        highlightView = mBinding.sortRightLl
                        val popItems =
                            arrayListOf(resources.getString(R.string.comment_liked), resources.getString(R.string.comment_latest))
                        val popView = layoutInflater
                            .inflate(R.layout.ranking_pop_select_right, null)
                        val mChildLayout = popView.findViewById<LinearLayout>(R.id.ranking_pop_view)

                        mChildLayout?.run {
                            removeAllViews()
                            popItems.forEachIndexed { index, item ->
                                val mTxtTab = layoutInflater
                                    .inflate(R.layout.ranking_pop_item_tab, this, false) as TextView
                                // The last row gets 20dp of bottom padding instead of 10dp,
                                // leaving extra space at the list's end.
                                if (index == popItems.size - 1) {
                                    mTxtTab.setPadding(0, 10.dp, 0, 20.dp)
                                } else {
                                    mTxtTab.setPadding(0, 10.dp, 0, 10.dp)
                                }

                                mTxtTab.text = item
                                // With sortType 1 the first row (liked) takes the active color,
                                // with 0 the second (latest); any other value leaves both rows at
                                // their default color.
                                when (sortType) {
                                    1 -> if (index == 0) mTxtTab.setTextColor(
                                        getSortColor(
                                            true
                                        )
                                    ) else mTxtTab.setTextColor(getSortColor(false))
                                    0 -> if (index == 0) mTxtTab.setTextColor(
                                        getSortColor(
                                            false
                                        )
                                    ) else mTxtTab.setTextColor(getSortColor(true))
                                }
                                // PopListClickListener receives the row container, the option
                                // texts, this fragment and the popup's row layout.
                                mTxtTab.setOnClickListener(
                                    PopListClickListener(
                                        this, popItems, this@CommentFragment, this@run
                                    )
                                )
                                addView(mTxtTab)
                            }
                        }
                        tipsView = popView
                        constraints.clear()
                        // The popup sits below the sort control, its end edge aligned with the
                        // control's end.
                        constraints.addAll(Constraints.TopToBottomOfHighlight.plus(Constraints.EndToEndOfHighlight))
                        marginOffset = MarginOffset(0, 0, 13.dp, 11)
                    }
                }
                onDismissListener = {
                    mBinding.sortArrow.isSelected = false
                }
            }

            mPopWindow.show()

        })

        // checkLoginOrRun wraps the dialog, so posting needs a signed-in user; the dialog gets
        // type 1 and this book's id, with the numeric chapter and paragraph arguments set to 0.
        disposables.add(mBinding.addComment.clicks().subscribe {
            checkLoginOrRun {
                val dialog = CommentDialogFragment()
                dialog.arguments = Bundle().apply {
                    putInt("type", 1)
                    putInt("book_id", bookId.toInt())
                    putInt("chapter_id", 0)
                    putInt("index_of_paragraph", 0)
                    putInt("chapter_code", 0)
                    putString("chapter_paragraph_text", "")
                }
                dialog.show(childFragmentManager, "CommentDialogFragment")
            }
        })

        // A comment posted from the dialog is listed at once: the list loads again from its start.
        childFragmentManager.setFragmentResultListener(CommentDialogFragment.POSTED, viewLifecycleOwner) { _, _ ->
            mViewModel.lastCommentId = 0
            mViewModel.page = sortType
            mViewModel.loadComments()
            firstPage = true
        }

        // Pull-to-refresh runs the same full reload; the spinner is stopped later by the
        // commentsSubject handler.
        addDisposable(
            mBinding.commentListRefresh.refreshes()
                .doOnNext {
                    mViewModel.lastCommentId = 0
                    mViewModel.page = sortType
                    mViewModel.loadComments()
                    firstPage = true
                }.subscribe()
        )

        // A successful block that carries data reloads the comments from the start and toasts the
        // description in the result's third element; a failure toasts the message resolved from
        // its code.
        val blockUser = mReportBookViewModel.blockUserResult
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (val state = result.state) {
                    is ResourceState.Success -> {
                        result.data?.let {
                            mViewModel.lastCommentId = 0
                            mViewModel.page = sortType
                            mViewModel.loadComments()
                            showSuccessTips(
                                requireContext(),
                                it.third.desc
                            )
                        }
                    }
                    is ResourceState.Error -> {
                        showSuccessTips(
                            context,
                            requireContext().getMessageByCode(
                                state.message,
                                state.code
                            )
                        )
                    }
                    else -> {}
                }
            }
        addDisposable { blockUser }

        // Each emitted book is stored first and the header is filled from it next, so these two
        // doOnNext steps must keep this order.
        addDisposable(
            mViewModel.stateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    book = it
                }
                .doOnNext {
                    mBinding.bookName.text = book?.name
                    // Shows default_cover while loading and place_holder_cover on failure, with a
                    // crossfade.
                    Glide.with(mBinding.bookCover).load(book?.cover?.url ?: "").placeholder(R.drawable.default_cover).error(R.drawable.place_holder_cover).transition(DrawableTransitionOptions.withCrossFade()).into(mBinding.bookCover)
                    // A score of exactly 0.0 hides the number and shows the no-score label;
                    // otherwise the score is printed with one decimal in the default locale, so
                    // 7.46 shows as 7.5.
                    if (book?.score == 0.0f) {
                        mBinding.scoreLabel.text = resources.getString(R.string.detail_no_score)
                        mBinding.tvScore.visibility = View.GONE

                    } else {
                        mBinding.tvScore.visibility = View.VISIBLE
                        mBinding.tvScore.text = String.format("%.1f", book?.score)
                        mBinding.scoreLabel.text = resources.getString(R.string.score)

                    }
                }.subscribe()
        )


        // The total text is written first with the previous count, then rewritten once a success
        // brings new data.
        addDisposable(
            mViewModel.commentsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    mBinding.commentTotal.text = getString(R.string.dialog_comment_total_des)
                        .format(commentCount.toString())
                    val data = resource.data
                    when (val state = resource.state) {
                        ResourceState.Success -> {
                            mStateHelper.showContent()
                            // A success without data only shows the content view; the early return
                            // also skips stopping the refresh spinner at the end.
                            if (data == null) return@subscribe
                            commentCount = data.total
                            mBinding.commentTotal.text = getString(R.string.dialog_comment_total_des)
                                .format(commentCount.toString())
                            // Appends only while a load-more is running and this is not the first
                            // page after a reload; otherwise the page replaces the whole list.
                            if (mAdapter.isLoading && !firstPage) {
                                mAdapter.addData(data.items)
                            } else {
                                mAdapter.setNewData(data.items)
                            }

                            // The scroll and the flag reset happen once per full reload, on its
                            // first successful page.
                            if (firstPage) {
                                mBinding.commentList.scrollToPosition(0)
                                firstPage = false
                            }

                            // With a total of 45 and 40 rows shown, loadMoreComplete allows
                            // another page; once that page brings the rows to 45, 45 <= 45 calls
                            // loadMoreEnd and paging stops.
                            if (commentCount <= mAdapter.data.size) {
                                mAdapter.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreComplete()
                            }
                        }
                        is ResourceState.Loading -> {
                            // While loading, an empty list shows the empty state and load-more is
                            // ended, so paging resumes only when a later success calls
                            // loadMoreComplete.
                            if (mAdapter.data.size == 0) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                            }
                            mAdapter.loadMoreEnd()
                        }
                        is ResourceState.Error -> {
                            // The error view replaces the list only when nothing is shown or a
                            // full reload failed, so a failed load-more keeps the rows already
                            // shown; the toast shows in every case.
                            if (mAdapter.data.isEmpty() || firstPage) {
                                mStateHelper.showError()
                            }
                            showSuccessTips(
                                context,
                                requireContext().getMessageByCode(
                                    state.message,
                                    state.code
                                )
                            )

                        }
                        // Loading2 switches to the content view only while the list is empty.
                        ResourceState.Loading2 -> {
                            if (mAdapter.data.isEmpty()) {
                                mStateHelper.showContent()
                            }
                        }
                        ResourceState.Empty -> {
                            mStateHelper.showEmpty()
                        }
                        else -> {}
                    }

                    // Reached on every emission except a data-less success, whatever the state.
                    mBinding.commentListRefresh.isRefreshing = false

                }
        )


        // A vote success redraws the row at the returned position; a failure only toasts.
        addDisposable(
            mViewModel.voteResultSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    val pair = resource.data
                    when (val state = resource.state) {
                        is ResourceState.Success -> {
                            pair?.run {
                                mAdapter.notifyItemChanged(first)
                            }
                        }
                        is ResourceState.Error -> {
                            showSuccessTips(
                                context,
                                requireContext().getMessageByCode(
                                    state.message,
                                    state.code
                                )
                            )
                        }
                        else -> {}
                    }
                }.subscribe()
        )


        // Only the first tap in each second passes; the comment is marked voted and its row
        // redrawn here, independent of the vote result.
        addDisposable(
            mViewModel.voteClickSubject
                //防抖
                .throttleFirst(1_000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { pair ->
                    val position = pair.first
                    pair.second.isVoted = true
                    mAdapter.notifyItemChanged(position)
                }.subscribe()
        )

        // Messages from bookSubject are toasted: on success the data's message, on failure the
        // text resolved from the error code.
        addDisposable {
            mViewModel.bookSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    when (val state = resource.state) {
                        is ResourceState.Success -> {
                            showSuccessTips(requireContext(), resource.data?.message)
                        }

                        is ResourceState.Error -> {
                            showSuccessTips(context, requireContext().getMessageByCode(state.message, state.code))
                        }
                        else -> {}
                    }
                }
        }

        // Carries a position and a comment id; the row is removed only when the item at that
        // position still has that id, so a list that changed meanwhile keeps its rows.
        addDisposable(
            mViewModel.refreshSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (val state = resource.state) {
                        is ResourceState.Success -> {
                            resource.data?.run {
                                (mAdapter.getItem(first) as Comment?)?.let {
                                    if (it.id == second) {
                                        mAdapter.remove(first)
                                        // When the count reaches 0 the empty state shows instead
                                        // of an updated total.
                                        commentCount--
                                        if (commentCount > 0) {
                                            mBinding.commentTotal.text = getString(R.string.dialog_comment_total_des)
                                                .format(commentCount.toString())
                                        } else {
                                            mStateHelper.showEmpty()
                                        }
                                    }
                                }

                                // Set on every success that carries data, even when no row
                                // matched, so the hosting activity reports OK to its caller.
                                requireActivity().setResult(Activity.RESULT_OK)
                            }
                        }
                        is ResourceState.Error -> {
                            showSuccessTips(
                                context,
                                requireContext().getMessageByCode(
                                    state.message,
                                    state.code
                                )
                            )
                        }
                        else -> {}
                    }
                }.subscribe()
        )

    }

    companion object {
        const val defaultFlag = 0
        /** The fragment's binding; read only while its view exists. */
        fun requireBinding(fragment: CommentFragment): BookCommentListFragBinding = fragment.mBinding
    }
}
