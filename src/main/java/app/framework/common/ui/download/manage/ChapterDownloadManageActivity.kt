/*
 * Opens a screen that shows ChapterDownloadManageFragment across the whole window. The book id
 * travels from the launching Intent into the fragment's arguments under the same "book_id" key.
 * Launcher.start and the companion start build the same Intent, so callers may use either one.
 */
package app.framework.common.ui.download.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class ChapterDownloadManageActivity : BaseActivity() {

    object Launcher {
        fun start(context: Context, bookId: Int) {
            val intent = Intent(context, ChapterDownloadManageActivity::class.java)
            intent.putExtra("book_id", bookId)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        fun start(context: Context, bookId: Int) = Launcher.start(context, bookId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, this yields 0.
        val bookId = intent.getIntExtra("book_id", DEFAULT_VALUE)
        // Replacing android.R.id.content places the fragment in the activity's root content view,
        // so no layout file is needed.
        supportFragmentManager.commit {
            replace(android.R.id.content, ChapterDownloadManageFragment().also { fragment ->
                fragment.arguments = Bundle().apply { putInt("book_id", bookId) }
            })
        }
    }
}
