/*
 * Drives the limit-time banner from a ReadPrompt. Type 0 hides it. Any other type places it,
 * starts a countdown from the prompt's time, shows it and sets a click handler. Clicks act only
 * for type 2, which reloads data behind a loading dialog, and type 6, which routes to the prompt's
 * param as a URI.
 */
package app.framework.common.ui.reader_group

import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.reader.model.ReadPrompt

class EnsureSubscribeBookFreeInfo(val fragment:WelvaNoFragment):(ReadPrompt)->Unit{
    override fun invoke(readPrompt: ReadPrompt) {
        with(fragment) {
            if (readPrompt.type == 0) {
                binding.limitTime.isGone = true
                return
            }
            with(binding.limitTime) {
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    // The top margin is readerTop plus readerBottom minus 2dp, truncated to an
                    // int.
                    topMargin = (readerLayout.config.readerTop.toFloat() + readerLayout.config.readerBottom - 2f.dp).toInt()
                }
                setElapseTime(readPrompt.time)
                // The pattern fills four zero-padded integers, so values 1, 2, 3 and 4 render as
                // 01-Day 02:03:04.
                setTimePattern("%1$02d-Day %2\$02d:%3\$02d:%4\$02d")
                start()
                isVisible = true
                setOnClickListener {
                    when (readPrompt.type) {
                        2 -> {
                            (activity as? BaseActivity<*>)?.showLoadingDialog()
                            currentPageView?.dimissPopupWindow()
                            // The loading dialog is hidden only in the requestData callback, after
                            // the page view scrolls back to the current page.
                            requestData {
                                (currentPageView as? NovelReaderPageView)?.scrollToCurrentPage()
                                (activity as? BaseActivity<*>)?.hidenLoadingDialog()
                            }
                        }
                        6 -> {
                            router.startRoute {
                                setUri(readPrompt.param)
                            }
                        }
                    }
                }
            }
        }
    }


}
