/*
 * Builds an alert dialog from the arguments that newInstance stores, so it needs no other state.
 * The same bundle goes whole to BatchSubscribeLogActivity, which hands it on to the log fragment.
 * That fragment reads "book_id" and "batch_id" from it.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.reader.model.CostDetail
import com.moonovel.app.R

/**
 * Shows one unlocked chapter: its title and the coins it cost. A batch unlock also offers the
 * batch's log, opened with the record's id as "batch_id".
 */
class ChapterSubscribeDetailDialog : DialogFragment() {

    companion object {
        fun newInstance(bookId: Int, item: CostDetail): ChapterSubscribeDetailDialog {
            return ChapterSubscribeDetailDialog().apply {
                arguments = Bundle().apply {
                    putInt("book_id", bookId)
                    // The record's own id is stored as "batch_id", the key the batch log reads.
                    putInt("batch_id", item.id)
                    putString("chapter_title", item.chapterTitle)
                    putInt("coin", item.coin)
                    putBoolean("batch", item.batch)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The OK button has no listener, so it only closes the dialog. The message is the price
        // label, a space, then the formatted coin count.
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("chapter_title"))
            .setMessage(getString(R.string.unlock_dia_price) + " " + getString(R.string.subscribe_price_hint, args.getInt("coin")))
            .setNegativeButton(android.R.string.ok, null)
        // Only batch records get the log button.
        if (args.getBoolean("batch")) {
            builder.setPositiveButton(R.string.subscribe_detail_batch_log) { _, _ ->
                startActivity(Intent(requireContext(), BatchSubscribeLogActivity::class.java).putExtras(args))
            }
        }
        return builder.create()
    }
}
