/*
 * Reacts to a result from another activity by reloading reader content through the fragment's view
 * model, and the result code decides which request runs.
 */
package app.framework.common.ui.reader_group

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class WelvaNoActivityResultCallback(private val fragment: WelvaNoFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == 1) {
            val intent = result.data
            val extras = intent?.extras
            // Result code 1 without extras is ignored, and a missing chapter_id key gives 0 from
            // getInt.
            if (extras != null) {
                val nextChapterId = extras.getInt("chapter_id")
                val viewModel = fragment.getBookReaderViewModel()
                viewModel.requestChapterSubscription(0, nextChapterId, false)
            }
        }
        if (result.resultCode == 1001) {
            val viewModel = fragment.getBookReaderViewModel()
            viewModel.refreshChapter(0, false)
        }
    }
}
