/*
 * Handles the result of an activity launched from ReaderFragment by telling its
 * bookReaderViewModel either to load a chosen chapter or to reset; any other result code is
 * ignored.
 */
package app.framework.common.ui.reader

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ReaderActivityResultCallback(
    private val fragment: ReaderFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val fragment = fragment
        val resultCode = result.resultCode
        when (resultCode) {
            1 -> {
                // Result code 1 needs an Intent that carries extras; without either, the result is
                // dropped. getInt yields 0 when chapter_id is absent.
                val data = result.data ?: return
                val bundle = data.extras ?: return
                val chapterId = bundle.getInt("chapter_id")
                fragment.bookReaderViewModel.loadCurrentChapter(0, chapterId, false)
            }
            1001 -> {
                fragment.bookReaderViewModel.reset()
            }
        }
    }

}
