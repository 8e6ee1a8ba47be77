package app.framework.common.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * Hosts ChapterDownloadFragment in android.R.id.content and hands it the launch extras
 * ("book_id", "begin_chapter_id", "book_name") as its arguments.
 */
class ChapterDownloadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, ChapterDownloadFragment().apply {
                    arguments = intent.extras
                })
            }
        }
    }

    companion object IntentLauncher {

        /**
         * Opens the chapter download list of [bookId], starting at [chapterId] (0 for the first
         * chapter); a null [bookName] is sent as an empty name.
         */
        fun start(context: Context, bookId: Int, chapterId: Int, bookName: String?) {
            val intent = Intent(context, ChapterDownloadActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.putExtra("begin_chapter_id", chapterId)
            intent.putExtra("book_name", bookName ?: "")
            context.startActivity(intent)
        }
    }
}
