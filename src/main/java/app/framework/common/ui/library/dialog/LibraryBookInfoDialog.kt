/*
 * Shows a bottom sheet with a shelf book's cover, title, category, serial status and last-read
 * position, plus action buttons. The caller sets book before the view is created and assigns the
 * callback properties. onViewCreated fills the views from book and attaches click listeners that
 * each receive this dialog and an integer code. onStart makes the window transparent, full width
 * and bottom-aligned, and the is_folder_book argument chooses the move-to label.
 */
package app.framework.common.ui.library.dialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.ui.binding.BookItemBinding3
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.moonovel.app.R
import com.bumptech.glide.RequestManager
import app.reader.model.ExtendBookShelf

//书籍浮层
class LibraryBookInfoDialog : DialogFragment() {
    /**
     * The callback hooks start as no-ops, so an unassigned action does nothing. They are plain
     * properties and are not kept when the fragment is recreated.
     */
    var onOpenDetail: ((ExtendBookShelf) -> Unit) = {}
    var onOpenCatelog: ((ExtendBookShelf) -> Unit) = {}
    var onDelete: ((ExtendBookShelf) -> Unit) = {}
    var onReadNow: ((ExtendBookShelf) -> Unit) = {}
    var onMoveInto: ((ExtendBookShelf) -> Unit) = {}
    var onRemove: ((ExtendBookShelf) -> Unit) = {}
    var unlikeRecommendBook: ((ExtendBookShelf) -> Unit) = {}
    var onCancelClick: () -> Unit = {}
    var onCloseClick: () -> Unit = {}
    var onSelectClick: () -> Unit = {}
    var onDownloadClick: () -> Unit = {}
    var onDismissClick: () -> Unit = {}

    /**
     * Inflated once, on first access, with no parent, and onCreateView returns this same root each
     * time.
     */
    private val mBinding by lazy {
        BookItemBinding3.bind(layoutInflater.inflate(R.layout.dialog_book_info, null, false))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog's window exists by then. Clearing both the
        // window and the decor backgrounds leaves only the inflated layout visible.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Read lazily from the arguments; missing arguments or a missing key give false.
     */
    private val isFolderBook by lazy { arguments?.getBoolean("is_folder_book", false) ?: false }

    /**
     * Must be assigned before onViewCreated. If it is null, the info views stay as inflated, but
     * the buttons still get listeners.
     */
    var book: ExtendBookShelf? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        book?.let {
            val data = it.bookShelf
            // A bookId of -1 shows the unlike action instead of delete; any other id shows delete.
            mBinding.actionBookUnlike.visibility = if (data.bookId != -1) View.GONE else View.VISIBLE
            mBinding.actionBookDelete.visibility = if (data.bookId != -1) View.VISIBLE else View.GONE
            mBinding.bookTitle.text = data.bookName
            mBinding.bookClass.text = data.subClassName
            // Status 2 shows the finished label; every other status shows the updating label.
            mBinding.bookSerialStatus.text = getString(if (data.bookStatus == 2) R.string.book_finished_briefness else R.string.updating)
            // indexPosition is shown one-based, so 0 is displayed as 1.
            mBinding.bookLatestReading.text =
                String.format(
                    requireContext().getString(R.string.dialog_book_info_latest_read),
                    it.indexPosition + 1
                )
            // Moving out is only offered for books inside a folder
            mBinding.actionBookMoveOut.visibility =
                if (data.folderName.isNotEmpty()) View.VISIBLE else View.GONE
            (Glide.with(this) as RequestManager)
                .load(data.cover?.url)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(
                    (RequestOptions.placeholderOf(R.drawable.place_holder_cover) as RequestOptions).error(
                        R.drawable.default_cover
                    )
                ).into(mBinding.bookCover)
        }

        // Each action button gets a listener built from this dialog and an integer code, and which
        // callback a code runs is decided inside those listener classes.
        mBinding.actionBookDetail.setOnClickListener(ClickDispatcher(this, 10))

        mBinding.actionBookCatelog.setOnClickListener(
            ActivityCenterClickListener(
                this,
                8
            )
        )

        mBinding.actionBookUnlike.setOnClickListener(SwitchClickListener(this, 6))

        mBinding.actionBookDelete.setOnClickListener(MultiClickListener(this, 5))

        mBinding.readNow.setOnClickListener(MultiActionClickListener(this, 11))

        mBinding.actionBookMoveTo.text =
            getString(if (isFolderBook) R.string.move_into_other_collection else R.string.move_into_collection)
        mBinding.actionBookMoveTo.setOnClickListener(ViewClickDispatcher(this, 7))

        mBinding.actionBookMoveOut.setOnClickListener(DispatchClickListener(this, 13))
    }
}
