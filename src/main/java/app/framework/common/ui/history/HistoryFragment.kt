/*
 * Shows the user's reading history as a list and lets them pick entries to delete. Rows come from
 * the view model's history stream: each emission is mapped to HistoryItem rows and handed to the
 * adapter, either through a DiffUtil result or as a full replacement, and the state helper then
 * shows either the list or the empty view. The adapter's select-count stream drives the select-all
 * checkbox and the delete button. The deleteResult stream clears the selection and leaves select
 * mode. Every subscription is added in onViewCreated and cleared in onDestroyView.
 */
package app.framework.common.ui.history

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.HistoryScrollRunnable
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ListenerDelegate
import app.framework.common.RxCallbackAdapter
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.bookdetail.BookDetailRouter
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.bookdetail.LambdaConsumer
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.bookdetail.TaggedConsumerAdapter
import app.framework.common.ui.bookdetail.TaggedInvokeAdapter
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.HistoryBinding2
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import decoration.ItemSpacingDecoration
import group.deny.app.data.worker.WorkEnqueuer
import app.reader.model.BookAndExtension
import app.reader.model.HistoryItem
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import util.CollectionUtils

class HistoryFragment : BaseFragment<HistoryBinding2>(), ScreenAutoTracker
{
    // Created once per fragment instance, so a recreated view is bound to the same adapter with
    // its old data and selection.
    val mAdapter by lazy { HistorySelectAdapter() }
    val mViewModel: HistoryViewModel by viewModels { HistoryViewModel.Factory() }
    // Created with the fragment; its listener is only attached in onViewCreated.
    private val deleteDialog = ConfirmDeleteDialog()

    // Assigned in onViewCreated before the history subscription is made, which calls
    // showEmpty/showContent on it.
    lateinit var mStateHelper: DefaultStateHelper

    // view binding
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryBinding2
    {
        // Inflated with no parent and not attached; BaseFragment's callers get the root through
        // the binding.
        return HistoryBinding2
            .bind(inflater.inflate(R.layout.history_frag, null, false))
    }

    // Toggles the bottom action bar and the adapter's select flag together, and calls
    // clearSelection on every switch, whether entering or leaving select mode.
    fun setSelectMode(selectMode: Boolean)
    {
        val visibility = if (selectMode) View.VISIBLE
        else View.GONE
        mBinding.bottomActionGroup.visibility = visibility
        val adapter = mAdapter
        adapter.selectMode = selectMode
        adapter.clearSelection()
    }

    // page path
    override fun getScreenUrl(): String
    {
        return "history"
    }

    // page properties
    override fun getTrackProperties(): JSONObject
    {
        return jsonOf("\$title", "history")
    }

    override fun onDestroyView()
    {
        // Runs before super so the subscriptions, which all write to mBinding views, stop before
        // the view is torn down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume()
    {
        super.onResume()

        // Nudge the list with a small nested scroll, then post the delayed task
        mBinding.historyList.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        mBinding.historyList.dispatchNestedScroll(
            0, -24, 0, 0,
            null,
        )
        mBinding.historyList.stopNestedScroll()
        // Posted on the list's animation timing after 300 ms, once per resume.
        val runnable = HistoryScrollRunnable(this, 5)
        mBinding.historyList
            .postOnAnimationDelayed(runnable, 300)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.inflateMenu(R.menu.history_manager_menu)
        // Both toolbar items start hidden; item 0 is shown by the history subscription when the
        // list has rows, and item 1 is hidden again after each delete result.
        mBinding.toolbar.menu.getItem(0).isVisible = false
        mBinding.toolbar.menu.getItem(1).isVisible = false
        mBinding.toolbar.setOnMenuItemClickListener(ListenerDelegate(this))

        val recyclerView = mBinding.historyList
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Items are drawn without an animator, so diff updates and selection redraws change rows
        // in place.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
        // Outer edges get 20 top and bottom and 14 at the sides, with 14 between items in both
        // directions.
        val builder = ItemSpacingDecoration.Builder()
        builder.top = 20
        builder.bottom = 20
        builder.left = 14
        builder.right = 14
        builder.innerHorizontal = 14
        builder.innerVertical = 14
        recyclerView.addItemDecoration(ItemSpacingDecoration(builder))
        recyclerView.addOnScrollListener(ScrollListener(this))
        val frameLayout = mBinding.historyStatus
        val defaultStateHelper = DefaultStateHelper(frameLayout)
        defaultStateHelper.bindLifecycle(viewLifecycleOwner)
        val nothing = getString(R.string.there_is_nothing)
        defaultStateHelper.setEmptyState(R.drawable.img_list_empty_state, nothing)
        val message = getString(R.string.something_went_wrong)
        // The error view gets a click listener built with this fragment and tag 6.
        defaultStateHelper.setErrorState(message, MultiActionClickListener(this, 6))
        mStateHelper = defaultStateHelper
        mBinding.toolbar
            .setNavigationOnClickListener(DispatchClickListener(this, 7))
        deleteDialog.listener = DeleteDialogListener(this)
        // Reacts to each selection count on the main thread. With 3 rows and a count of 3,
        // select-all is checked, the label is the formatted count string with 3, and the button is
        // dark and enabled. With a count of 0 it shows the plain delete label, grey and disabled.
        addDisposable(
            mAdapter.selectCount.subject.hide()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    RxCallbackAdapter(
                        { integer: Any? -> integer as Int?
                            val historyAdapter = mAdapter
                            val data = historyAdapter.data
                            val size = data.size
                            val shouldCheckAll: Boolean
                            // With an empty list the box is checked whatever the count, since size
                            // 0 makes the second half true.
                            shouldCheckAll = (
                                    integer != null && (integer == size) ||
                                            historyAdapter.data.size == 0)
                            mBinding.selectAll.isChecked = shouldCheckAll
                            val deleteTip: String?
                            deleteTip = if (integer == null || integer != 0)
                            {
                                val resources = resources
                                // The count is passed as the single format argument of the
                                // library_select_delete_count string.
                                val select_delete_count = String.format(
                                    resources.getString(R.string.library_select_delete_count),
                                    integer,
                                )
                                select_delete_count
                            } else
                            {
                                val resources = resources
                                val delete = resources.getString(R.string.delete)
                                delete
                            }
                            mBinding.historyDeleteText.text = deleteTip
                            if (integer == null || integer != 0)
                            {
                                val parseColor = Color.parseColor("#FF333333")
                                mBinding.historyDeleteText.setTextColor(parseColor)
                                mBinding.historyDeleteText.setButtonDrawable(R.drawable.ic_download_list_delete)
                                mBinding.historyDeleteText.isEnabled = true
                            } else
                            {
                                val parseColor = Color.parseColor("#FFCCCCCC")
                                mBinding.historyDeleteText.setTextColor(parseColor)
                                mBinding.historyDeleteText.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
                                mBinding.historyDeleteText.isEnabled = false
                            }
                        },
                        18,
                    ),
                ),
        )

        addDisposable(
            mViewModel.history.hide()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    LambdaConsumer(
                        { list: Any? -> list as List<BookAndExtension>
                            // chapterIndex is stored zero-based and shown one-based, so index 0
                            // becomes 1. A book with no cover gets an empty URL, and the last two
                            // fields are always 0L and 0.
                            val data = list.map {
                                val book = it.book
                                val extension = it.extension
                                HistoryItem(
                                    book.id,
                                    book.name,
                                    extension.lastReadChapterId,
                                    extension.chapterTitle,
                                    extension.chapterIndex + 1,
                                    extension.chapterPosition,
                                    extension.readTime,
                                    book.cover?.url ?: "",
                                    book.sectionId,
                                    0L,
                                    0,
                                )
                            }
                            val historyAdapter = mAdapter
                            // The first emission fills an empty adapter directly. Later ones diff
                            // old rows against new with move detection, and the diff is computed
                            // here on the main thread.
                            if (historyAdapter.data.isNotEmpty())
                            {
                                val data1 = historyAdapter.data
                                val calculateDiff = DiffUtil.calculateDiff(
                                    HistoryDiffCallback(data1, data),
                                    true,
                                )
                                mAdapter.setNewDiffData(calculateDiff, data)
                            } else
                            {
                                mAdapter.setNewData(data)
                            }
                            // Checked after the update so the state view matches the rows the
                            // adapter now holds.
                            if (mAdapter.data.isEmpty())
                            {
                                mStateHelper.showEmpty()
                            } else
                            {
                                mStateHelper.showContent()
                            }
                            // The toolbar's first item appears only while there is at least one
                            // history row.
                            mBinding.toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
                        },
                        16,
                    ),
                ),
        )

        // All work happens in doOnNext; the bare subscribe() only keeps the chain running until
        // disposables are cleared.
        addDisposable(
            mViewModel.deleteResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                    TaggedInvokeAdapter(
                        { result: Any? ->
                            mAdapter.clearSelection()
                            mBinding.toolbar.menu.getItem(1).isVisible = false
                            mBinding.toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
                            // Leaving select mode hides the bottom bar and clears the selection
                            // once more.
                            setSelectMode(false)
                        },
                        14,
                    ),
                )
                .subscribe(),
        )

        // Toggles select-all by hand. Checking it with 4 rows adds all 4 book ids, adds positions
        // 0 to 3, emits 4 on selectCount and redraws every row. That emission reaches the
        // select-count subscription above, which keeps the box checked and shows the count label.
        addDisposable(
            CollectionUtils.clicks(mBinding.selectAllGroup).subscribe(
                TaggedConsumerAdapter(
                    { none: Any? ->
                        if (mBinding.selectAll.isChecked)
                        {
                            mBinding.selectAll.isChecked = false
                            // Unchecking only calls clearSelection; the box is unchecked here
                            // directly rather than through the count stream.
                            mAdapter.clearSelection()
                        } else
                        {
                            mBinding.selectAll.isChecked = true
                            val adapter = mAdapter
                            val ids = adapter.data.map { it.bookId }
                            adapter.selectedIds.addAll(ids)
                            (0 until adapter.data.size).toCollection(adapter.selectedPositions)
                            adapter.selectCount.subject.onNext(adapter.data.size)
                            adapter.notifyDataSetChanged()
                        }
                    },
                    12,
                ),
            ),
        )
        addDisposable(
            CollectionUtils.clicks(mBinding.historyDelete).subscribe(
                BookDetailRouter(
                    { none: Any? ->
                        if (mAdapter.selectedIds.isNotEmpty())
                        {
                            // The confirm dialog opens only when at least one book id is selected,
                            // so a tap with nothing picked does nothing.
                            deleteDialog.show(
                                parentFragmentManager,
                                getString(R.string.library_delete_history_dialog_hint),
                            )
                        }
                    },
                    15,
                ),
            ),
        )
        // Queues a history pull each time the view is created, so rows can arrive on the history
        // stream after the cached list.
        WorkEnqueuer.enqueueBookHistoryPull()
    }

    public companion object
    {
        const val REQUEST_CODE = 0
    }
}
