/*
 * Runs delayed work chosen by type. Type 0 calls scheduleScrollUpdate only while the fragment is
 * visible and not detached. Any other value puts a DefaultItemAnimator on folderRv if the fragment
 * is visible, because the view may be gone by the time the runnable runs.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DefaultItemAnimator

class LibraryRunnable(private val fragment: LibraryFragment, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                if (fragment.isVisible && !fragment.isDetached) {
                    fragment.scheduleScrollUpdate()
                }

            }
            // 设置动画
            else -> {
                if (fragment.isVisible) {
                    fragment.mBinding.folderRv.itemAnimator = DefaultItemAnimator()
                }
            }
        }

    }

}
