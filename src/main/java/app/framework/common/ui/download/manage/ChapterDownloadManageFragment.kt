/*
 * Lists the downloaded books for the book id passed in the fragment's arguments and lets the user
 * select entries and delete them. The view model's subjects drive the screen: the download list
 * fills the adapter or shows the empty state, the recommend subject fills a grid inside that empty
 * state, the refresh subject leaves edit mode, and the scroll subject moves the list. Toolbar menu
 * items 0 and 1 switch edit mode. The adapter's selection count drives the delete label and the
 * select-all box. A confirmed delete hands the selected ids to the view model and to the chapter
 * download worker.
 */
package app.framework.common.ui.download.manage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.widgets.DefaultStateHelper
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.DownloadManageLayoutBinding
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class ChapterDownloadManageFragment : BaseFragment<DownloadManageLayoutBinding>(), ScreenAutoTracker {

    /**
     * Falls back to 0 when there are no arguments or no "book_id" key. It is read when the view
     * model is first created, so later changes to the arguments are not seen.
     */
    private val _currentBookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    /**
     * Lazy, so the view model is first built in onViewCreated, using the factory that carries the
     * book id.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, DownloadManageViewModel.Factory(_currentBookId)).get(DownloadManageViewModel::class.java)
    }
    val mAdapter by lazy { DownloadSelectAdapter() }
    val mEmptyAdapter by lazy { DownloadListEmptyRecommendAdapter() }
    lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DownloadManageLayoutBinding = DownloadManageLayoutBinding.bind(inflater.inflate(
        R.layout.download_manage_layout,
        container,
        false
    ))

    /**
     * The selection is cleared on both entering and leaving edit mode, so no selection carries
     * from one mode into the next.
     */
    fun setEditMode(editMode: Boolean) {
        mBinding.editLayout.visibility = if (editMode) View.VISIBLE else View.GONE
        mAdapter.selectMode = editMode
        mAdapter.clearSelection()
    }

    /**
     * The analytics screen URL and the title property both report "download_list".
     */
    override fun getScreenUrl() = "download_list"
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "download_list")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.apply {
            inflateMenu(R.menu.download_manager_menu)
            // Both actions stay hidden until the download list arrives. Index 0 is treated as
            // multi-select and index 1 as confirm, so the menu resource must keep that order.
            menu.getItem(0).isVisible = false
            menu.getItem(1).isVisible = false
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.multi_select -> {
                        menu.getItem(0).isVisible = false
                        menu.getItem(1).isVisible = true
                        setEditMode(true)
                    }

                    R.id.confirm -> {
                        menu.getItem(1).isVisible = false
                        // Leaving edit mode shows multi-select again only if the adapter holds
                        // entries.
                        menu.getItem(0).isVisible = mAdapter.data.size != 0
                        setEditMode(false)
                    }
                }
                // Returns true for any item, so every click counts as handled.
                return@setOnMenuItemClickListener true
            }
            setNavigationOnClickListener { requireActivity().finish() }
        }
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(this@ChapterDownloadManageFragment.viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, "")
            setErrorState(getString(R.string.something_went_wrong)) {
            }
        }
        mBinding.downloadList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            addOnItemTouchListener(DownloadItemClickListener(this@ChapterDownloadManageFragment))
            addOnItemTouchListener(DownloadCancelClickListener(this@ChapterDownloadManageFragment))
        }
        // Sets the label to a count of 0 before any selection event arrives.
        mBinding.deleteCount.text = String.format(getString(R.string.download_delete_num), 0)
        addDisposables(mAdapter.selectionChanges.subject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Checks the box when all entries are selected or the list is empty. For example, 3 of
            // 3 selected is checked, but 2 of 3 is not.
            mBinding.selectAll.isChecked = it == mAdapter.data.size || mAdapter.data.size == 0
            // With nothing selected, the label is greyed and disabled. Any other count uses the
            // dark colour and enables it.
            if (it == 0) {
                mBinding.deleteCount.setTextColor(Color.parseColor("#FFCCCCCC"))
                mBinding.deleteCount.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
                mBinding.deleteCount.text = String.format(getString(R.string.download_delete_num), it)
                mBinding.deleteCount.isEnabled = false
            } else {
                mBinding.deleteCount.setTextColor(Color.parseColor("#FF333333"))
                mBinding.deleteCount.setButtonDrawable(R.drawable.ic_download_list_delete)
                mBinding.deleteCount.text = String.format(getString(R.string.download_delete_num), it)
                mBinding.deleteCount.isEnabled = true
            }
        })
        addDisposables(mBinding.selectAllGroup.clicks().subscribe {
            // Toggles on the box's current state, not on the selection count.
            if (mBinding.selectAll.isChecked) {
                mBinding.selectAll.isChecked = false
                mAdapter.clearSelection()
            } else {
                mBinding.selectAll.isChecked = true
                mAdapter.selectAll()
            }
        })
        disposables.add(mViewModel.downloadListSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // An empty list shows the empty state and hides multi-select without replacing the
            // adapter data. A non-empty list replaces the data and shows multi-select.
            if (it.isEmpty()) {
                mStateHelper.showEmpty()
                mBinding.toolbar.menu.getItem(0).isVisible = false
            } else {
                mAdapter.setNewData(it)
                mStateHelper.showContent()
                mBinding.toolbar.menu.getItem(0).isVisible = true
            }
        }.subscribe())
        disposables.add(mViewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // A null recommendation leaves the empty state as it is. Otherwise the empty state
            // gets a three-column grid fed with the recommended items.
            if (it != null) {
                mStateHelper.setEmptyRecommendState(
                    getString(R.string.download_list_empty),
                    it.name,
                    GridLayoutManager(requireContext(), 3),
                    mEmptyAdapter,
                    RecommendItemClickListener(this),
                    SpacingDecoration()
                )
                mEmptyAdapter.setNewData(it.data)
            }
        })
        addDisposables(mViewModel.refreshSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Each refresh drops the selection, hides confirm and leaves edit mode. It shows
            // multi-select only when entries remain.
            mAdapter.clearSelection()
            mBinding.toolbar.menu.getItem(1).isVisible = false
            mBinding.toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
            setEditMode(false)
        }.subscribe())
        addDisposables(mViewModel.scrollPositionSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            mBinding.downloadList.scrollToPosition(it)
        }.subscribe())
        addDisposables(mBinding.taskDelete.clicks().subscribe {
            // With nothing selected, no dialog opens.
            if (mAdapter.selectedIds.isEmpty()) {
                return@subscribe
            }
            NormalDialog.create(
                getString(R.string.tips), getString(R.string.download_list_delete_desc),
                getString(R.string.cancel_cap), getString(R.string.delete_cap)
            ).apply {
                // All selected ids go to removeDownloads. For the book the worker is currently
                // handling, only the worker's downloadState is set. Every other id gets
                // deleteBookChapters. For example, with {5, 7} selected and current id 7, state
                // becomes 2 and only book 5's chapters are deleted here.
                onPositive = {
                    mViewModel.removeDownloads(mAdapter.selectedIds)
                    if (mAdapter.selectedIds.contains(DownloadChaptersWorkerNovelCat.currentBookId)) {
                        DownloadChaptersWorkerNovelCat.downloadState = 2
                    }
                    val hashSet = mAdapter.selectedIds.toHashSet()
                    hashSet.remove(DownloadChaptersWorkerNovelCat.currentBookId)
                    for (bookId in hashSet) {
                        mViewModel.deleteBookChapters(bookId)
                    }
                }
            }.apply { show(this@ChapterDownloadManageFragment.childFragmentManager, null) }
        })
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
