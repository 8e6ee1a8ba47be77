package app.framework.common.ui.library.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import app.ui.binding.LibraryMoreBinding

/**
 * The library's more menu: edit (select mode), mark every update as read, the collections, the
 * filter and the sort of the shelf, the downloads and the unlock records. The shelf's filter
 * ("filter"), sort ("sort") and count of updated books ("mark_count") come as arguments.
 */
class LibraryMoreDialog : BaseBindingFragment<LibraryMoreBinding>() {

    private val filter by lazy { arguments?.getInt("filter") ?: 0 }

    private val sort by lazy { arguments?.getInt("sort") ?: 0 }

    private val markCount by lazy { arguments?.getInt("mark_count") ?: 0 }

    var onCloseClick: () -> Unit = {}

    /** Gets the new filter and sort of the shelf. */
    var onFilterSortChanged: (Int, Int) -> Unit = { _, _ -> }

    var onEditClick: () -> Unit = {}

    var onMarkReadClick: () -> Unit = {}

    var onFolderClick: () -> Unit = {}

    // The merged click classes run the menu's actions under these names.
    val listener: () -> Unit get() = onCloseClick

    val listenerDelete: () -> Unit get() = onEditClick

    val onActionClicked: () -> Unit get() = onMarkReadClick

    val mOnAction: () -> Unit get() = onFolderClick

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryMoreBinding =
        LibraryMoreBinding.inflate(inflater, container, false)

    override fun setupViews() {
        mBinding.closeButton.setOnClickListener(ClickDispatcher(this, 11))
        mBinding.root.setOnClickListener(MultiClickListener(this, 6))
        mBinding.editText.setOnClickListener(SwitchClickListener(this, 7))
        // With no updated book there is nothing to mark.
        mBinding.markReadText.visibility = if (markCount > 0) View.VISIBLE else View.GONE
        mBinding.markReadText.setOnClickListener(MultiActionClickListener(this, 12))
        mBinding.folderText.setOnClickListener(ActivityCenterClickListener(this, 9))
        mBinding.filterText.setOnClickListener {
            LibraryFilterDialog().apply {
                arguments = bundleOf("filter_type" to filter)
                onFilterSelected = { onFilterSortChanged(it, sort) }
            }.show(childFragmentManager, "LibraryFilterDialog")
        }
        mBinding.sortText.setOnClickListener {
            LibrarySortDialog().apply {
                arguments = bundleOf("SORT_type" to sort)
                onSortType = { onFilterSortChanged(filter, it) }
            }.show(childFragmentManager, "LibrarySortDialog")
        }
        mBinding.downloadText.setOnClickListener {
            ChapterDownloadManageActivity.Launcher.start(requireContext(), 0)
            dismiss()
        }
        mBinding.subscribeRecordText.setOnClickListener {
            runIfLoggedIn(this) { startActivity(Intent(requireContext(), SubscribeRecordActivity::class.java)) }
            dismiss()
        }
    }
}
