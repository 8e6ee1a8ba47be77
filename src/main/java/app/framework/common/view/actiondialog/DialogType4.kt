/*
 * A dialog that lists the books of an ActionDetail, opens the reader on the tapped book and
 * records show and click events. createView must run before setupDialog and bindData, because both
 * read the lateinit binding it creates. bindData sets the title, fills the list, appends each book
 * id to bookIds and reports the show. A list tap launches the reader with that row's book id,
 * tracks the click and dismisses. The handler given to setNegativeListener is stored in
 * positiveClickListener, and the cancel button calls it after dismissing.
 */
package app.framework.common.view.actiondialog

import domain.ActionDetail
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ClickHandler
import app.framework.common.OnClickDispatcher
import app.framework.common.ui.reader.ReaderActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.moonovel.app.R
import app.ui.binding.DialogActionListBinding
import group.deny.app.analytics.Analytics
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book

class DialogType4(activity: FragmentActivity) : BaseActionDialog(activity) {

    /**
     * Appended to in list order on each bindData call and never cleared in this class.
     */
    val bookIds = ArrayList<Int>() // recommended bookIds

    private lateinit var mBinding: DialogActionListBinding

    override fun setupDialog() {
        // Cancel dismisses and then forwards the tapped view to the close handler when one is set.
        val cancelListener = View.OnClickListener {
            dismiss()
            // The tapped cancel view is forwarded only when a handler is set.
            positiveClickListener?.onClick(it)
        }

        mBinding.cancelButton.setOnClickListener(cancelListener)
    }

    override fun createView() {
        // Inflated with no parent, and the root is then handed to initDialog.
        mBinding = DialogActionListBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type4, null, false))
        initDialog(mBinding.root)
    }

    override fun setNegativeListener(negativeListener: ClickHandler) {
        // The negative handler goes into positiveClickListener, which is the field the cancel
        // button calls.
        positiveClickListener = negativeListener
    }

    override fun setPositiveListener(positiveListener: OnClickDispatcher) {
        negativeClickListener = positiveListener
    }

    override fun bindData(actionDetail: ActionDetail) {
        this.actionDetail = actionDetail
        mBinding.titleText.text = actionDetail.title

        mBinding.typeList.layoutManager = LinearLayoutManager(context)
        val adapter = ExitDialogUserActionPopActionDetailAdapter()

        mBinding.typeList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // getItemId returns the book id rather than the position, so a tap on position 2
                // holding book 345 opens book 345.
                val bookId = adapter.getItemId(position).toInt()
                ReaderActivity.IntentLauncher.start(context, bookId, sourcePage = "popup")
                // Uses the same id, category and page fields as the show report below, and runs
                // before dismiss.
                Analytics.trackClick(actionDetail.id.toString(), "1", actionDetail.category, actionDetail.pageName, actionDetail.pageSource)
                dismiss()
            }
        })

        // The data is set before the adapter is attached, so the first layout already has every
        // row.
        adapter.setNewData(actionDetail.books)
        mBinding.typeList.adapter = adapter

        actionDetail.books.forEach {
            bookIds.add(it.id)
        }

        // Reported once per bindData call, after the list and bookIds are filled.
        Analytics.reportShow(actionDetail.id.toString(), "1", (actionDetail.category), (actionDetail.pageName), (actionDetail.pageSource))
    }

    override fun setCancelCallback(callback: Function0<Unit>) {
        cancelCallback = callback
    }

    class ExitDialogUserActionPopActionDetailAdapter() :
        BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_grid_lite) {
        /**
         * Each row shows the cover, the name and subclassName. setText returns the holder, which
         * lets the two calls chain.
         */
        override fun convert(helper: BaseViewHolder, book: Book) {
            // A book without a cover loads an empty URL, which shows default_cover.
            val bookCover = book.cover
            Glide.with(helper.itemView.context).load(bookCover?.url ?: "")
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<AppCompatImageView>(R.id.dialog_item_book_cover))

            helper.setText(R.id.dialog_item_book_name, book.name)
                .setText(R.id.dialog_item_book_category, (book.subclassName))
        }

        /**
         * The !! throws if getItem yields null for the position.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.id.toLong()
        }
    }
}
