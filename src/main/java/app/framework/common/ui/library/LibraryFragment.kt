/*
 * Shows the user's bookshelf as a three-column grid, with a folder overlay, a select mode for
 * deleting and dragging books, and a footer of recently collected books when the shelf is short.
 * Data comes from LibraryViewModel subjects, which onViewCreated observes on the main thread.
 * onBookListChanged then diffs the data into the two adapters and sets the empty view,
 * decorations, menu and footer. setSelectMode is the central switch for editing: it syncs the view
 * model, adapters, bottom bar, fixed grade books and drag helpers. Subscriptions live in
 * disposables, which onDestroyView clears, and the receiver registered in onViewCreated is
 * unregistered there too.
 */
package app.framework.common.ui.library

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.tag.TagActionListener
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.library.epoxy.LibraryRecentCollectModel_
import app.framework.common.ui.library.folder.FolderInfo
import app.framework.common.ui.library.folder.FolderItemDecoration
import app.framework.common.ui.library.folder.MoveFolderDialog
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout

import app.ui.binding.FragmentLibraryBinding

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.util.ViewUtils
import group.deny.highlight.HighlightImpl
import kotlin.jvm.internal.Ref


import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import listeners.MultiListener

import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.BookItem
import app.reader.model.ExtendBookShelf
import app.reader.model.RecentCollect

import org.json.JSONObject


import elritix.io.component.widget.BannerView
import app.util.StatusBarUtils

class LibraryFragment : BaseFragment<FragmentLibraryBinding>(), LibraryActions, ScreenAutoTracker {
    companion object {
        /**
         * Used both as the first list position and as the zero count in updateDeleteButtons.
         */
        const val ZERO_INDEX = 0
    }

    /**
     * Inflated once, with shelfList passed only for layout params and not attached;
     * onBookListChanged's recent-collect subscriber adds it as the shelf adapter's footer. Its
     * refresh button reloads the recent-collect data, which flows back through
     * recentCollectSubject.
     */
    private val bottomRecentCollectView by lazy {
        val rootView = layoutInflater.inflate(R.layout.library_recent_collect_view, mBinding.shelfList, false) as ConstraintLayout
        rootView.findViewById<AppCompatTextView>(R.id.recent_collect_refresh_view).setOnClickListener { view ->
            mViewModel.loadRecentCollect()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        rootView
    }
    val mAdapter: LibrarySelectAdapter by lazy { LibrarySelectAdapter() }
    val mFolderBooksAdapter: LibraryFolderBookAdapter by lazy { LibraryFolderBookAdapter() }
    internal val mDeleteDialog: LibraryDeleteDialog by lazy { LibraryDeleteDialog() }
    val mViewModel: LibraryViewModel by viewModels { LibraryViewModel.Factory() }
    /**
     * Cache of folder names, refilled in full on each folderNames emission.
     */
    val mFolderNames: MutableList<String> by lazy {
        mutableListOf()
    }
    /**
     * Shared by both layout paths; its hasHeader/hasFooter flags are set alongside every header or
     * footer change on mAdapter so spacing matches the adapter.
     */
    val libraryItemDecoration: GridSpacingDecoration by lazy {
        GridSpacingDecoration()
    }
    internal val saViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2()
        )[SensorsAnalyticsViewModel::class.java]
    }
    /**
     * Scoped to the activity, so edit-button visibility, the bottom bar and the tab stateFlow are
     * shared with the hosting screen and outlive this fragment's view.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MainViewModel.Factory()
        )[MainViewModel::class.java]
    }
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    var highlight: HighlightImpl? = null
    /**
     * Set only when the recent-collect footer is added; onResume and onPause re-attach or detach
     * the visibility tracker through it.
     */
    private var mainRecyclerView: EpoxyRecyclerView? = null
    private var folderRecyclerView: EpoxyRecyclerView? = null
    internal var pagerInfo: BookDetailViewPagerInfo? = null
    /**
     * When true, each onResume reloads the shelf after a short delay.
     */
    var needsRefresh: Boolean = false
    /**
     * Guards the long-click guide task in onBookListChanged so it is posted at most once per
     * fragment instance.
     */
    var isRefreshScheduled: Boolean = false
    internal var hasShownDragGuide: Boolean = false
    var isTouchHelperAttached: Boolean = false
    var isFooterVisible: Boolean = false
    private lateinit var libraryEmptyView: View
    internal var isSortEnabled: Boolean = true
    internal var isFolderEditing: Boolean = false
    /**
     * The JVM setter is renamed because the default setSelectMode(Boolean) name would clash with
     * the setSelectMode function below; that function, not this setter, updates the UI.
     */
    @set:JvmName("updateSelectMode") var isSelectMode = false
    /**
     * Name of the folder open in the overlay; it is matched against each entry's
     * bookShelf.folderName.
     */
    var folderName: String = ""
    private lateinit var mStateHelper: DefaultStateHelper
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var itemTouchHelper2: ItemTouchHelper
    var folderTouchCallback: DragItemCallback? = null
    /**
     * Items for the recent-collect footer list: the latest recentCollect data minus books already
     * on the shelf.
     */
    private val recentCollectItems: ArrayList<BookItem> = ArrayList()

    /**
     * Registered in onViewCreated for the USER_LOGIN action. On each broadcast it first clears the
     * view model's pending work, then reloads the shelf, folders and grade books, so the reloads
     * don't race with earlier requests.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            mViewModel.disposables.clear()
            val model = mViewModel
            model.loadBookshelf()
            model.loadFolders()
            model.requestBookGradeBook()
        }
    }

    @SuppressLint("Range")
    fun setupRecentCollectRecyclerView(rv: EpoxyRecyclerView, rcModel: RecentCollect) {
        if (recentCollectItems.isEmpty()) return
        rv.layoutManager = LinearLayoutManager(requireContext())
        // An item counts as visible for impression events once 75% of it is shown; detach before
        // attach keeps the tracker from being attached twice.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.detach(rv)
        epoxyVisibilityTracker.attach(rv)
        rv.withModels {
            recentCollectItems.forEachIndexed { index, collectRecommendItem ->
                val model = LibraryRecentCollectModel_()
                // Ids come from the index, so an item that moves position gets a new id.
                model.id("libraryRecentCollectItem $index")
                model.item(collectRecommendItem)
                // Analytics payload: the book id as text, the index in both position slots, 0, and
                // the collection id.
                model.itemSensorData(
                    ItemSensorData(
                        "${collectRecommendItem.bookId}",
                        index,
                        index,
                        0,
                        rcModel.id.toString()
                    )
                )
                model.recentCollect(rcModel)
                // Clicking the item or its content button opens book detail with "library" as the
                // source.
                model.onClick { item ->
                    BookDetailActivity.start(requireActivity(), item.bookId.toString(), "library")
                }
                model.setViewBookContentClick { item ->
                    BookDetailActivity.start(requireActivity(), item.bookId.toString(), "library")
                }
                // A content click reloads the recent-collect data instead of opening a book.
                model.setContentClick { _ ->
                    mViewModel.loadRecentCollect()
                }
                model.visibleChangeListener(RecentCollectVisibleListener(this@LibraryFragment))
                model.fullVisibleChangeListener(RecentCollectDismissListener(this@LibraryFragment))
                add(model)
            }
        }
    }

    private fun onMoreClick(view: View) {
        // Counts shelf entries flagged with an update so the dialog can show it; for example 5
        // books with 2 flagged gives mark_count 2.
        var totalMarkCount = 0
        mAdapter.data.takeIf { it.isNotEmpty() }
            ?.forEach {
                if (it.bookShelf.bookUpdateState) totalMarkCount++
            }
        val filter: Int = mViewModel.bookshelfFilter
        val sort: Int = mViewModel.sortOrder
        val libraryMoreDialog = LibraryMoreDialog().apply {
            arguments = bundleOf(
                "filter" to filter,
                "sort" to sort,
                "mark_count" to totalMarkCount
            )
            onCloseClick = {
                dismiss()
            }
            // A new filter or sort is stored on the view model before the reload, so loadBookshelf
            // uses it.
            onFilterSortChanged = { newFilter, newSort ->
                mViewModel.bookshelfFilter = newFilter
                mViewModel.sortOrder = newSort
                mViewModel.loadBookshelf()
                dismiss()
            }
            onEditClick = {
                setSelectMode(true)
            }
            onMarkReadClick = {
                ShowMoreDialogClearAction(this@LibraryFragment)()
                mViewModel.loadBookshelf()
            }
            onFolderClick = {
                mViewModel.loadFolders()
            }
        }
        libraryMoreDialog.show(childFragmentManager, "LibraryMoreDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showDragGuide() {
        // Posted with a delay, so the fragment may have left the screen by the time this runs.
        if (!isVisible || isDetached) return

        // Targets the first grid item. It uses the book cover, falling back to the folder cover
        // when the book cover is missing or the item root is hidden.
        val rootView = mAdapter.getViewByPosition(0, R.id.library_book_root)
        var view = mAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap)
        if (view == null || (rootView != null && !rootView.isVisible)) {
            view = mAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap_folder)
        }
        // With no view found, the guide is not marked as shown, so a later select-mode entry tries
        // again.
        val target = view ?: return
        hasShownDragGuide = true
        mViewModel.settingsRepository.resetState()
        val highlightImpl = HighlightImpl(requireActivity())
        if (!highlightImpl.isShowing) {
            highlightImpl.highlight(DragGuideLighter(Ref.ObjectRef<View>().apply { element = target }))
        }
        // Rebinds the grid after the overlay closes so items drawn under it are refreshed.
        highlightImpl.onDismissListener = {
            mAdapter.notifyDataSetChanged()
        }
        highlightImpl.show()
    }

    internal fun updateDeleteButtons(selectedCount: Int) {
        // Delete is enabled when either the shelf or the open folder has a selection, whichever
        // adapter sent selectedCount.
        val allowDelete = mAdapter.selectedIds.isNotEmpty() || mFolderBooksAdapter.selectedIds.isNotEmpty()
        // Select-all shows checked when every book on the shelf is selected (folders and
        // recommendations are never selected), or when the shelf is empty (0 of 0).
        mBinding.shelfSelectAllCheck.isChecked = selectedCount == mAdapter.data.count(mAdapter::isSelectable)
            || mAdapter.data.size == ZERO_INDEX
        // For example, 0 selected shows the plain delete label, and 3 fills the count string with
        // 3.
        mBinding.shelfDeleteText.text = if (selectedCount == ZERO_INDEX) {
            resources.getString(R.string.delete)
        } else {
            resources.getString(R.string.library_select_delete_count)
                .format(selectedCount)
        }
        mBinding.shelfDelete.isEnabled = allowDelete
        mBinding.shelfDeleteText.isEnabled = allowDelete
    }

    /**
     * Called for every bookshelf and grade-book emission. It diffs the new list against the
     * adapter when both are non-empty (diffing with moves detected); otherwise it replaces the
     * data outright.
     */
    internal fun onBookListChanged(books: List<ExtendBookShelf>) {
        if (mAdapter.data.isNotEmpty() && books.isNotEmpty()) {
            DiffUtil.calculateDiff(BookDiffCallback(mAdapter.data, books), true)
                .also {
                    mAdapter.setNewDiffData(it, books)
                }
        } else {
            mAdapter.setNewData(books)
        }
        // The folder overlay closes when the open folder is no longer in the list, for example
        // after its last book was moved out.
        if (mBinding.bgFolderView.isVisible) {
            val selectedFolder = books.firstOrNull { it.bookShelf.folderName == folderName }
            if (selectedFolder == null) {
                mBinding.bgFolderView.isVisible = false
            }
        }
        if (mBinding.bgFolderView.isVisible) {
            // While still open, the overlay's book list is diffed against the folder's new
            // contents.
            books.firstOrNull { it.bookShelf.folderName == folderName }?.also {
                DiffUtil.calculateDiff(BookDiffCallback(mFolderBooksAdapter.data, it.list), true)
                    .also { result ->
                        mFolderBooksAdapter.setNewDiffData(result, it.list)
                    }
            }
        }
        when {
            mAdapter.data.isEmpty() -> {
                // 书架没数据了，删除分割线并且提示
                if (mViewModel.gradeBooks.isEmpty()) {
                    mAdapter.setEmptyView(libraryEmptyView)
                    mBinding.shelfList.removeItemDecoration(libraryItemDecoration)
                }
                mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
                mainViewModel.isEditVisible = false
                mBinding.shelfList.scrollToPosition(ZERO_INDEX)
                updateMenuState()
            }
            else -> {
                // Re-adds the decoration removed when the shelf was empty, guarding against adding
                // it twice.
                if (mBinding.shelfList.itemDecorationCount == 0) {
                    mBinding.shelfList.addItemDecoration(libraryItemDecoration)
                }
                // In select mode this returns before the header and footer handling below.
                if (isSelectMode) return
                // Edit shows only when the shelf has entries beyond the grade books; for example 3
                // entries with 2 grade books shows it, and 2 with 2 hides it.
                mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
                    mAdapter.data.size > mViewModel.gradeBooks.size
                mainViewModel.isEditVisible = mAdapter.data.size > mViewModel.gradeBooks.size

                mStateHelper.showContent()
                if (!isRefreshScheduled && !mViewModel.settingsRepository.isAdult()) {
                    isRefreshScheduled = true
                    mBinding.shelfList.postDelayed(LongClickGuideTask(this, 0), 200L)
                }
            }
        }
        libraryItemDecoration.hasHeader = false
        mAdapter.removeAllHeaderView()
        // A shelf of six or fewer entries asks for recent-collect data, whose subscriber adds the
        // footer only for 1 to 6 entries; a longer shelf loses any footer.
        if (mAdapter.data.size <= 6) {
            mViewModel.loadRecentCollect()
        } else {
            if (mAdapter.footerLayoutCount > 0) {
                libraryItemDecoration.hasFooter = false
                mAdapter.removeAllFooterView()
            }
        }
    }

    internal fun showBookInfoDialog(
        extendBookShelf: ExtendBookShelf,
        pos: Int,
        isDrag: Boolean
    ) {
        // Entries whose sectionId is 3 get no dialog.
        val type = extendBookShelf.bookShelf.sectionId
        if (type == 3 || type == 3) return
        val dialog = LibraryBookInfoDialog().apply {
            // Tells the dialog whether the book is shown from inside a folder.
            arguments = bundleOf("is_folder_book" to isDrag)
            book = extendBookShelf
            onRemove = {
                // The book leaves its folder (AddBooksToFolderTask's folder is none) for the main shelf.
                mViewModel.disposables.add(Completable.fromAction(AddBooksToFolderTask(mViewModel, setOf(it.bookShelf.bookId), false)).subscribeOn(Schedulers.io()).subscribe())
                mAdapter.notifyItemChanged(pos)
            }
            // Moving is delegated to the folder picker below.
            onMoveInto = ::showMoveFolderDialog
            onReadNow = BookInfoReadAction(this)
            onOpenDetail = BookInfoOpenDetailAction(this)
            onOpenCatelog = BookInfoOpenCatalogAction(this)
            unlikeRecommendBook = BookInfoDislikeListener(this@LibraryFragment, pos)
            onCancelClick = {
                this.dismiss()
            }
            onCloseClick = {
                this.dismiss()
            }
            onSelectClick = {
                this.dismiss()
                setSelectMode(true)
            }
            onDelete = {
                this.dismiss()
                mViewModel.markBooks(setOf(extendBookShelf.bookShelf.bookId), false)
            }
            onDownloadClick = {
                this.dismiss()
                mViewModel.downloadBooks(listOf(extendBookShelf))
            }
            onDismissClick = {
                this.dismiss()
            }
        }
        dialog.show(childFragmentManager, "LibraryBooInfoDialog")
    }

    /**
     * Offers the user's collections, but the book's own, and a new one; the one picked takes the
     * book, which leaves the main shelf.
     */
    private fun showMoveFolderDialog(book: ExtendBookShelf) {
        val shelf = mViewModel.libraryRepository
        // Runs the shelf update on the io scheduler; the disposable goes into the fragment's
        // disposables, which are cleared with the view.
        val move: (String) -> Unit = { folder ->
            Completable.fromAction { shelf.updateBooksInShelf(folder, setOf(book.bookShelf.bookId), false) }
                .subscribeOn(Schedulers.io()).subscribe().also { disposables.add(it) }
        }
        shelf.getBookShelfAll().firstOrError()
            .map { books -> books.filter { it.bookShelf.bookId == 0 }.associate { it.bookShelf.folderName to it.list } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ folders ->
                MoveFolderDialog().apply {
                    arguments = bundleOf(
                        "key_folder_infos" to ArrayList(folders.map { (name, books) -> FolderInfo(name, books.size) }),
                        "key_selected_folder_name" to book.bookShelf.folderName
                    )
                    // Picking an existing folder or a new one runs the same move with the chosen
                    // name.
                    onOpenBookFolder = move
                    onOpenNewBookFolder = move
                }.show(childFragmentManager, "MoveFolderDialog")
            }, {})
            .also { disposables.add(it) }
    }

    /**
     * Reports false when the last visible item has no laid-out view; otherwise it compares the row
     * index (last / spanCount, e.g. 7 / 3 = 2) times the item height with that view's top.
     */
    private fun isGridNotAtBottom(view: RecyclerView): Boolean {
        val layoutManager = view.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val last = layoutManager.findLastVisibleItemPosition()
        val row = last / spanCount
        val bottomView = layoutManager.findViewByPosition(last)
        return if (bottomView == null) {
            false
        } else {
            row * bottomView.height - bottomView.top != 0
        }
    }

    /**
     * Returns the folder title to read-only display, hides the keyboard and ends name editing;
     * used after a successful rename and on taps in the folder list while editing.
     */
    internal fun resetFolderNameView() {
        mBinding.tvFolderName.isVisible = true
        mBinding.tvFolderName.text = folderName
        mBinding.etFolderName.isVisible = false
        mBinding.etFolderName.setText(folderName)
        mBinding.etFolderName.hint = folderName
        mBinding.folderTop.isInvisible = true
        mBinding.folderClose.isInvisible = true
        mBinding.etFolderName.isFocusable = false
        mBinding.etFolderName.isFocusableInTouchMode = false
        ViewUtils.toggleSoftInput(mBinding.folderClose, false)
        isFolderEditing = false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLibraryBinding {
        return FragmentLibraryBinding.inflate(inflater, container, false)
    }

    override fun onDataChanged() {

    }

    /**
     * Leaves select mode first, then sets the toolbar items for the resulting isSelectMode; edit
     * shows only when the adapter has data.
     */
    fun updateMenuState() {
        setSelectMode(false)
        if (isSelectMode) {
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = false
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
                mAdapter.data.size != 0
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
        } else {
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = true
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
                mAdapter.data.size != 0
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        }
    }

    /**
     * Persists a drag-and-drop reorder on the io scheduler, with the disposable held by the view
     * model, then logs the drag-sort event to both analytics sinks.
     */
    override fun onBookMoved(currentFolder: Int, targetFolder: Int, folderName: String) {
        val model = mViewModel
        val disposable = Completable.fromAction(BookPositionUpdateTask(model, folderName, currentFolder, targetFolder))
            .subscribeOn(Schedulers.io())
            .subscribe()
        model.disposables.add(disposable)
        AnalyticsHolder.mFbLogger.logEvent("lib_drag_sort", null)
        AnalyticsHolder.mAnalytics.onLibDragSort()
    }

    /**
     * isMain shows the folder name as plain text. Otherwise the editor is shown, and isSelectMode2
     * controls the close button.
     */
    fun updateFolderNameMode(
        isMain: Boolean,
        isSelectMode2: Boolean,
        isFocus: Boolean
    ) {
        if (isMain) {
            mBinding.tvFolderName.text = folderName
            mBinding.tvFolderName.isVisible = true
            mBinding.etFolderName.isVisible = false
            mBinding.folderTop.isInvisible = true
            mBinding.folderClose.isInvisible = true
        } else {
            mBinding.tvFolderName.text = folderName
            mBinding.tvFolderName.isVisible = false
            mBinding.etFolderName.isVisible = true
            mBinding.etFolderName.setText(folderName)
            mBinding.etFolderName.hint = folderName
            mBinding.folderTop.isVisible = true
            mBinding.folderClose.isVisible = isSelectMode2
            // With focus, the cursor goes to the end of the name (e.g. "Fav" puts it at 3) and the
            // keyboard opens; without focus, the editor can't take focus and the keyboard is
            // hidden.
            if (isFocus) {
                mBinding.etFolderName.setSelection(folderName.length)
                mBinding.etFolderName.isFocusable = true
                mBinding.etFolderName.isFocusableInTouchMode = true
                mBinding.etFolderName.requestFocus()
                ViewUtils.toggleSoftInput(mBinding.etFolderName, true)
            } else {
                mBinding.etFolderName.isFocusable = false
                mBinding.etFolderName.isFocusableInTouchMode = false
                ViewUtils.toggleSoftInput(mBinding.folderClose, false)
            }
        }
    }

    /**
     * Posts the guide task in mode 1 after 500 ms; it does nothing on an empty shelf.
     */
    fun scheduleScrollUpdate() {
        if (mAdapter.data.isEmpty()) return
        mBinding.shelfList.postDelayed(LongClickGuideTask(this, 1), 500L)
    }

    fun setSelectMode(selectMode: Boolean) {
        // The shelf is pushed only on the change from select mode to normal mode, not on repeated
        // calls with false.
        if (isSelectMode && !selectMode) WorkEnqueuer.enqueueBookshelfPush()

        isSelectMode = selectMode
        mViewModel.isSelectMode = selectMode
        // The bottom bar hides while selecting and returns afterwards.
        mainViewModel.bottomBarVisibility.onNext(!selectMode)
        // The recent-collect footer is dropped on entering select mode; onBookListChanged does not
        // add it back while select mode is on.
        if (mAdapter.footerLayoutCount > 0 && selectMode) {
            libraryItemDecoration.hasFooter = false
            mAdapter.removeAllFooterView()
        }

        // Fixed books are taken off the head of the shelf while selecting. Each is removed only
        // while it is still in the list. They are put back at index 0 when select
        // mode ends.
        if (mViewModel.gradeBooks.isNotEmpty()) {
            if (selectMode) {
                mViewModel.gradeBooks.forEach {
                    if (mAdapter.data.contains(it)) mAdapter.remove(mAdapter.data.indexOf(it))
                }
            } else {
                // 恢复的时候先得放到第一个
                mViewModel.gradeBooks.reversed().forEach {
                    if (!mAdapter.data.contains(it)) {
                        mAdapter.addData(0, it)
                    }
                }
            }
        }
        mBinding.shelfList.smoothScrollToPosition(0)
        mBinding.selectGroup.isVisible = selectMode
        mBinding.bottomRecentCollectView.isVisible = selectMode
        mAdapter.selectMode = selectMode
        // Both adapters are fully rebound so every item redraws its select or edit state.
        mAdapter.notifyDataSetChanged()
        mFolderBooksAdapter.editMode = selectMode
        mFolderBooksAdapter.notifyDataSetChanged()

        // The drag guide appears once, after 500 ms, for users who are not new, when select mode
        // is turned on.
        if (!hasShownDragGuide && !mViewModel.settingsRepository.isNewUser() && isSelectMode) {
            mBinding.shelfList.postDelayed({ showDragGuide() }, 500L)
        }

        // Dragging is only allowed in the default filter and sort order
        if (!selectMode || isTouchHelperAttached
            || mViewModel.bookshelfFilter != 0 || mViewModel.sortOrder != 10
        ) {
            // Leaving select mode always detaches both helpers, so neither list can be dragged in
            // normal mode.
            itemTouchHelper.attachToRecyclerView(null)
            itemTouchHelper2.attachToRecyclerView(null)
        } else {
            itemTouchHelper.attachToRecyclerView(mBinding.shelfList)
            itemTouchHelper2.attachToRecyclerView(mBinding.folderRv)
        }

        // Posts follow-up work in mode 1 after 200 ms, once the list has rebound.
        mBinding.shelfList.postDelayed(LibraryRunnable(this, 1), 200L)
    }

    fun onSearchClicked() {
        AnalyticsHolder.mAnalytics.onSearch()
    }

    /**
     * The empty shelf's action switches to the discover tab, where books can be added.
     */
    suspend fun onAddAction() {
        mainViewModel.stateFlow.emit(1)
    }

    override fun getScreenUrl(): String = "library"

    /**
     * The key is "$title", escaped so Kotlin doesn't read it as a template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "library")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is bound to this fragment's lifecycle. In select mode, back only leaves
        // select mode. Otherwise the callback disables itself and dispatches back again so the
        // next handler runs, and then enables itself again.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isSelectMode) {
                        updateMenuState()
                    } else {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            })
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // The edit item's visibility comes from the activity-scoped view model, so it survives
        // view recreation.
        mBinding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        val menu = mBinding.toolbar.menu
        menu.findItem(R.id.bookshelf_manager_edit).isVisible = mainViewModel.isEditVisible
        menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false

        menu.findItem(R.id.bookshelf_manager_cancel).actionView?.setOnClickListener {
            updateMenuState()
        }
        menu.findItem(R.id.bookshelf_manager_more).actionView?.setOnClickListener {
            onMoreClick(it)
        }
        menu.findItem(R.id.bookshelf_manager_histroy).actionView
            ?.setOnClickListener(app.framework.common.ui.bookdetail.DispatchClickListener(this, 12))
        // The edit button toggles select mode.
        menu.findItem(R.id.bookshelf_manager_edit)?.actionView?.setOnClickListener {
            setSelectMode(!isSelectMode)
        }

        // Three columns; item click, long click and nested-scroll handling are added as touch
        // listeners, not adapter callbacks.
        mBinding.shelfList.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.shelfList.adapter = mAdapter
        mAdapter.bindToRecyclerView(mBinding.shelfList)
        mAdapter.openLoadAnimation()
        mBinding.shelfList.addItemDecoration(libraryItemDecoration)
        mBinding.shelfList.addOnItemTouchListener(LibraryItemClickListener(this))
        mBinding.shelfList.addOnItemTouchListener(LibraryItemLongClickListener(this))
        mBinding.shelfList.addOnItemTouchListener(NestedScrollTouchListener())

        val helper = DefaultStateHelper(mBinding.stateLayout)
        helper.bindLifecycle(viewLifecycleOwner)
        val emptyDesc = getString(R.string.desc_empty_library)
        val emptyBackground = Color.parseColor("#FF888888")
        helper.setEmptyState(R.drawable.bg_library_empty, emptyDesc)
        // The error state's action uses tag 1.
        helper.setErrorState(getString(R.string.something_went_wrong), TagActionListener(1))
        mStateHelper = helper

        // Inflated here but set on the adapter only when onBookListChanged finds the shelf and
        // grade books empty.
        libraryEmptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.library_state_layout_empty, mBinding.shelfList, false)
        // The empty view's action uses mode 1, which reaches onAddAction.
        libraryEmptyView.findViewById<TextView>(R.id.state_empty_action)
            .setOnClickListener(FragmentClickListener(this, 1))

        mFolderBooksAdapter.openLoadAnimation()
        val folderBookLayoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.folderRv.layoutManager = folderBookLayoutManager
        mBinding.folderRv.adapter = mFolderBooksAdapter
        mBinding.folderRv.addItemDecoration(FolderItemDecoration())
        mBinding.folderRv.addOnItemTouchListener(FolderBookClickListener(this))
        mBinding.folderRv.addOnItemTouchListener(LibraryFolderLongClickListener(this))

        val centerChildHeaderView =
            layoutInflater.inflate(R.layout.library_header_layout, mBinding.shelfList, false) as CardView

        val bottomChildEmptyView: BannerView =
            centerChildHeaderView.findViewById(R.id.library_recommend_banner)

        val topChildEmptyView: BannerView =
            libraryEmptyView.findViewById(R.id.library_recommend_banner)

        // The header banner and the empty-view banner share the same item handler, mode 2.
        bottomChildEmptyView.setOnItemClickListener(MultiListener(this, 2))
        topChildEmptyView.setOnItemClickListener(MultiListener(this, 2))

        // One drag callback per list; both helpers stay detached until setSelectMode attaches
        // them.
        val callback = DragItemCallback(mAdapter, this)
        itemTouchHelper = ItemTouchHelper(callback)
        folderTouchCallback = DragItemCallback(mFolderBooksAdapter, this)
        itemTouchHelper2 = ItemTouchHelper(folderTouchCallback!!)
        // The mode-0 task runs after 200 ms only for users who are not adults.
        if (!mViewModel.settingsRepository.isAdult()) {
            mBinding.shelfList.postDelayed(LibraryRunnable(this, 0), 200L)
        }

        // A cached recommendation set is shown once the policy is agreed; saveSession records that
        // it was shown.
        if (mViewModel.settingsRepository.hasAgreedPolicy()) {
            val recommend = mViewModel.recommendDialogBooks
            if (recommend != null) {
                LibraryRecommendDialog(recommend).show(childFragmentManager, "LibraryRecommendDialog")
                mViewModel.settingsRepository.saveSession()
            }
        }
        mBinding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 0))

        val model = mViewModel
        val context = requireContext()
        // A fresh install has never been updated
        val isFirstInstall = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Install time equal to last update time means the app was never updated; a lookup
            // failure counts as not first install.
            packageInfo.firstInstallTime == packageInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
        if (isFirstInstall && model.settingsRepository.hasAgreedPolicy()) {
            // The fetched books arrive through recommendDialogSubject below, which shows the
            // dialog.
            model.requestRecommendDialogBooks()
        }

        // Both the grade-book and bookshelf streams feed onBookListChanged, so whichever emits
        // last sets the grid.
        disposables.add(
            mViewModel.gradeBooksSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onBookListChanged(it) }
                .subscribe()
        )
        // Over 100 books: the warning once, and no dragging.
        disposables.add(
            mViewModel.bookShelfOverLimitSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WarningListener(this))
        )
        // A successful dislike of a recommended book reloads the shelf.
        disposables.add(
            mViewModel.unlikeStateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it) mViewModel.loadBookshelf() }
                .subscribe()
        )
        disposables.add(
            mViewModel.menuActionSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { setSelectMode(it) }
                .subscribe()
        )
        // Shelf and folder selections each push their own count into the same delete-button
        // update.
        disposables.add(
            mAdapter.selectionState.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateDeleteButtons(it) }
        )
        // The folder overlay closes once its last book is gone.
        disposables.add(
            mFolderBooksAdapter.bookCount.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (it == 0) mBinding.bgFolderView.isVisible = false }
        )
        disposables.add(
            mFolderBooksAdapter.countState.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateDeleteButtons(it) }
        )
        disposables.add(
            mViewModel.bookshelfSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onBookListChanged(it) }
                .subscribe()
        )
        // After a successful delete, updateMenuState ends select mode.
        disposables.add(
            mViewModel.deleteResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it) updateMenuState() }
                .subscribe()
        )
        // A successful rename ends editing first; the rename listener then gets every result,
        // success or not.
        disposables.add(
            mViewModel.renameResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it) resetFolderNameView() }
                .doOnNext(RenameResultListener(this)::invoke)
                .subscribe()
        )
        // Null recommendation values are dropped before the dialog is built.
        disposables.add(
            mViewModel.recommendDialogSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { info -> info != null }
                .subscribe {
                    LibraryRecommendDialog(it).show(childFragmentManager, "LibraryRecommendDialog")
                    mViewModel.settingsRepository.saveSession()
                }
        )
        // Each emission replaces the footer items. For example, 5 collected books with 1 already
        // on a 4-book shelf leaves 4 items.
        disposables.add(
            mViewModel.recentCollectSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { recentCollect ->
                    recentCollectItems.clear()
                    recentCollectItems.addAll(recentCollect.data)
                    // A shelf of six or fewer books shows them as its footer (as RecentCollectListListener
                    // does), leaving out the books on the shelf.
                    recentCollectItems.removeAll { item -> mAdapter.data.any { it.bookShelf.bookId == item.bookId } }
                    // The footer is added only once (while none exists), only for 1 to 6 books and
                    // not in select mode; its list view is taken from the footer then.
                    if (recentCollectItems.isNotEmpty() && mAdapter.footerLayoutCount == 0 && mAdapter.data.size in 1..6 && !isSelectMode) {
                        libraryItemDecoration.hasFooter = true
                        mAdapter.addFooterView(bottomRecentCollectView)
                        mainRecyclerView = bottomRecentCollectView.findViewById(R.id.recent_collect_list)
                    }
                    // Later emissions rebuild the same list as long as the footer's view has been
                    // found.
                    mainRecyclerView?.let { setupRecentCollectRecyclerView(it, recentCollect) }
                }
        )
        // Clicking select-all when its box is checked clears every selection; otherwise it selects
        // all.
        disposables.add(
            mBinding.shelfSelectAll.clicks()
                .subscribe { mAdapter.selectAll(!mBinding.shelfSelectAllCheck.isChecked) }
        )
        // The delete dialog's confirm takes the books selected on the shelf and in the open folder off.
        mDeleteDialog.onDelete = SubscribeDeleteConfirm(this)
        disposables.add(
            mBinding.shelfDelete.clicks()
                .subscribe(SubscribeDelete(this)::invoke)
        )
        disposables.add(
            mViewModel.folderNames.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mFolderNames.clear()
                    mFolderNames.addAll(it)
                }
                .subscribe()
        )
        // Position changes from the main screen trigger scheduleScrollUpdate at most once per
        // throttle window.
        disposables.add(
            mainViewModel.getPositionObservable().throttleFirst(1000L, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { scheduleScrollUpdate() }
                .subscribe()
        )
        // After the download listener runs, the grid is rebound to show download state.
        disposables.add(
            mViewModel.downloadedBookIdsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SubscribeDownload(this)::invoke)
                .doOnNext { mAdapter.notifyDataSetChanged() }
                .subscribe()
        )
        disposables.add(
            mViewModel.removeUpdateMark.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAdapter.notifyDataSetChanged() }
                .doOnNext(RemoveUpdateMarkListener(this)::invoke)
                .subscribe()
        )

        // These view click streams go into disposables too, so they end with the view.
        val bgFolder = mBinding.bgFolderView.clicks()
            .subscribe(EnsureClicksBgFolder(this)::invoke)
        val folderClose = mBinding.folderClose.clicks()
            .subscribe { mBinding.bgFolderView.isVisible = false }
        val folderNameClick = mBinding.tvFolderName.clicks()
            .subscribe {
                isFolderEditing = true
                updateFolderNameMode(false, true, true)
            }
        // A tap on the editor starts editing only if it isn't already active, so the keyboard
        // isn't reopened.
        val etFolderNameClick = mBinding.etFolderName.clicks()
            .subscribe {
                if (!isFolderEditing) {
                    isFolderEditing = true
                    updateFolderNameMode(false, true, true)
                }
            }
        disposables.addAll(
            bgFolder,
            folderClose,
            mBinding.folderRv.clicks().subscribe { if (isFolderEditing) resetFolderNameView() },
            folderNameClick,
            etFolderNameClick
        )

        // Starts a shelf pull in the background each time the view is created.
        WorkEnqueuer.enqueueBookshelfPull()
        // Uses the application context so the same manager instance is found again in
        // onDestroyView for unregistering.
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext().applicationContext)
        val intentFilter = IntentFilter("elritix.intent.action.USER_LOGIN")
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter)
    }

    override fun onResume() {
        super.onResume()
        // Sets the status bar style each time the screen resumes, since other screens may change
        // it.
        StatusBarUtils.setStatusBarDarkMode(activity?.window, false)
        mainRecyclerView?.let {
            epoxyVisibilityTracker.detach(it)
            epoxyVisibilityTracker.attach(it)
        }

        if (needsRefresh) {
            // Reloads after 200 ms, once the resumed view has settled.
            mBinding.shelfList.postDelayed({ mViewModel.loadBookshelf() }, 200L)
        }
    }

    override fun onPause() {
        super.onPause()
        // The tracker is detached while paused and re-attached in onResume.
        mainRecyclerView?.let {
            epoxyVisibilityTracker.detach(it)
        }
    }

    override fun onDestroyView() {
        // Subscriptions end before the view is torn down, so no handler touches mBinding after it
        // is gone.
        disposables.clear()
        super.onDestroyView()
        // Clears the state helper's layout reference.
        mStateHelper.statusLayout = null
        itemTouchHelper.attachToRecyclerView(null)
        LocalBroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(refreshReceiver)
    }

    // Members the merged click classes call on the library screen.
    val shelfAdapter: LibrarySelectAdapter get() = mAdapter

    /**
     * getSelectAdapter, shelfAdapter and selectAdapter all return the same mAdapter.
     */
    fun getSelectAdapter(): LibrarySelectAdapter = mAdapter

    /**
     * Renamed for the JVM because the property's default getter, getSelectAdapter, would clash
     * with the function above.
     */
    @get:JvmName("selectAdapterOfShelf")
    val selectAdapter: LibrarySelectAdapter get() = mAdapter

    fun getFolderBookAdapter(): LibraryFolderBookAdapter = mFolderBooksAdapter

    fun getViewModel(): LibraryViewModel = mViewModel

    /**
     * Renamed for the JVM so its getter doesn't clash with getViewModel().
     */
    @get:JvmName("libraryViewModel")
    val viewModel: LibraryViewModel get() = mViewModel

    /**
     * The inverse of isSelectMode; setting it changes only the flag, not the adapters, menu or
     * bottom bar that setSelectMode updates.
     */
    var isNormalMode: Boolean
        get() = !isSelectMode
        set(value) {
            isSelectMode = !value
        }

    /** Shows or hides the select-mode panel (select all, delete). */
    fun showEditPanel(show: Boolean) {
        mBinding.selectGroup.isVisible = show
    }

    /** Closes the open folder, its name view set as updateFolderNameMode takes the flags. */
    fun closeFolder(isMain: Boolean, isSelectMode2: Boolean, isFocus: Boolean) {
        mBinding.bgFolderView.isVisible = false
        updateFolderNameMode(isMain, isSelectMode2, isFocus)
    }
}
