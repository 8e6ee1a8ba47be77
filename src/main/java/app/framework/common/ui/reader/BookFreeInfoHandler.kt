/*
 * Shows or hides the reader's limited-time countdown from a ReadPrompt. A type of 0 hides the
 * timer view. Any other type places the timer just below the page header, loads the remaining time
 * and the display pattern, starts the countdown and makes the view clickable. A null prompt throws
 * NullPointerException through the non-null assertion.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.InputHelpers
import com.moonovel.app.R
import app.reader.model.ReadPrompt

internal class BookFreeInfoHandler(
    private val fragment: ReaderFragment,
) : (ReadPrompt?) -> Unit {

    override fun invoke(p1: ReadPrompt?) {
        val freeInfo = p1!!
        if (freeInfo.type == 0) {
            fragment.mBinding.limitTime.visibility = View.GONE
        } else {
            with(fragment.mBinding) {
                val layoutParams = limitTime.layoutParams as FrameLayout.LayoutParams
                // The margin is the top inset plus the header height, minus the value from
                // InputHelpers.q(2f), truncated to an Int. For example, an inset of 48, a header
                // of 40 and a subtracted value of 5.5 give 82.5, which becomes 82.
                layoutParams.topMargin =
                    (fragment.getConfigHolder().pageStyle.topInset().toFloat() + fragment.getConfigHolder().pageStyle.headerHeight() - InputHelpers
                        .q(2f)).toInt()
                // Assigning the params back makes the view apply the changed margin, because
                // editing the object alone does not request a new layout.
                limitTime.layoutParams = layoutParams
                val timeLeft = freeInfo.time
                limitTime.setElapseTime(timeLeft)
                val t = fragment.getString(R.string.reader_timer_pattern)
                limitTime.setTimePattern(t)
                limitTime.startCountdown()
                limitTime.visibility = View.VISIBLE
                limitTime.setOnClickListener(
                    ReaderLimitTooltipClickListener(fragment, freeInfo),
                )
            }
        }
    }
}
