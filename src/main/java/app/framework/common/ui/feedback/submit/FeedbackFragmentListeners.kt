/*
 * One listener class serves several screens: each callback casts host to a different type, so a
 * callback only works when host is the type that callback expects, and any other host ends in a
 * ClassCastException. A ready bitmap is drawn onto a BookPageView2, and child clicks are handed to
 * CommentFloatFragment. Item clicks pick a feedback label, and load-more requests fetch the next
 * subscription records. Menu clicks switch the profile nickname between view and edit mode.
 */
package app.framework.common.ui.feedback.submit

import android.graphics.Bitmap
import android.view.MenuItem
import android.view.View
import androidx.activity.ToastAndModelHelpers
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.ProfileFragBinding
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterItem
import group.deny.app.util.ViewUtils
import app.util.dp

class FeedbackFragmentListeners(val host: Any) : BaseQuickAdapter.OnItemClickListener,
    Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, ChapterItem.BitmapCallback{
    override fun onBitmapReady(bitmap: Bitmap) {
        val page = host as BookPageView2
        // The page supplies its own drawer, target, area and mode, so this only passes the bitmap
        // through.
        page.pageDrawer.drawBitmap(page.drawTarget, bitmap, page.drawArea, page.drawMode)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        CommentFloatFragment.onItemChildClick(host as CommentFloatFragment, adapter, view, position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (host as SubmitFeedBackFragment).run {
            val labelAdp = labelAdapter
            labelAdp.selectedPosition = position
            labelAdp.notifyDataSetChanged()
            // Positions are 0-based but feed types start at 1, so the first label (position 0)
            // sends type 1.
            feedType = position + 1
        }
    }

    override fun onLoadMoreRequested() {
        (host as SubscribeRecordFragment).apply {
            // The count of rows already shown is passed on: with 20 rows loaded, loadCostBook(20)
            // is called.
            viewModelLazy.value.loadCostBook(mAdapter.data.size)
        }
    }

    /**
     * The title text marks the mode: a non-empty title means edit mode, so a tap saves; an empty
     * title (edit icon only) means view mode, so a tap starts editing.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (host as ProfileFragment).run {
            if (item.itemId == R.id.profile_edit) {
                val title = item.title
                if (title != null) {
                    if (title.isNotEmpty()) {
                        with(binding as ProfileFragBinding) {
                            // The hint holds the current name, so comparing it with the typed text
                            // tells whether anything changed.
                            val oldName = nickname.hint.toString().trim()
                            val newName = nickname.text.toString().trim()

                            if (newName.isBlank()) {
                                ToastAndModelHelpers.showToast(context, getString(R.string.nickname_input_hint))
                                // This leaves only the with block, so the field stays editable and
                                // the tap is still tracked below.
                                return@with
                            }

                            nickname.isEnabled = false
                            nickname.setPadding(0, 0, 0, 0)
                            editBackground.background = null
                            editIcon.visibility = View.GONE

                            // An unchanged name is not submitted, but the screen still goes back
                            // to view mode.
                            if (oldName != newName)
                                this@run.viewModel.submit(newName)

                            editTip.visibility = View.VISIBLE
                            item.icon =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_profile_edit
                                )
                            // The empty title makes the next tap take the edit branch.
                            item.title = ""
                        }
                    } else {
                        item.icon = null
                        item.title = getString(R.string.nickname_page_act)

                        with(binding as ProfileFragBinding) {
                            editTip.visibility = View.GONE
                            nickname.isEnabled = true

                            nickname.setPadding(
                                16.dp, 0, 10.dp, 0
                            )
                            editBackground.setBackgroundResource(R.drawable.bg_profile_edit_mode)

                            editIcon.visibility = View.VISIBLE
                            // The cursor goes to the end of the current text before the soft
                            // keyboard opens.
                            nickname.setSelection(nickname.length())
                            nickname.requestFocus()
                            ViewUtils.toggleSoftInput(nickname, true)
                        }
                    }
                }
            }
        }
        // Every menu item is tracked, including taps that are not profile_edit.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }
}
