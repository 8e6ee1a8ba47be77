/*
 * Shows the feedback label strings as single-choice chips: the row at selectedPosition gets accent
 * text on the selected background, and every other row gets gray text on white.
 */
package app.framework.common.ui.feedback.submit

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R

class SubmitFeedBackLableAdapter: BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.submit_feedback_item_labels, mutableListOf()
    ) {

        /**
         * Starts at 0, so the first label is selected. The fragment changes it and then redraws
         * every row.
         */
        var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.submit_feedback_label_name, item).setTextColor(
                R.id.submit_feedback_label_name, if (selectedPosition == helper.bindingAdapterPosition)
                    ContextCompat.getColor(mContext, R.color.colorAccent) else ContextCompat.getColor(
                    mContext, R.color.color_A3A1A6
                )
            ).setBackgroundRes(
                R.id.submit_feedback_label_name, if (selectedPosition == helper.bindingAdapterPosition)
                    R.drawable.bg_feed_back_item_type
                else R.color.white
            )
        }

    }
