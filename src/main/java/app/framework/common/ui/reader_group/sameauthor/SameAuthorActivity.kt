package app.framework.common.ui.reader_group.sameauthor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * The other books of a book's author: hosts [SameAuthorFragment] for the "book_id" extra.
 */
class SameAuthorActivity : BaseActivity() {
    companion object {
        /** Opens the same-author list of [bookId]. */
        fun start(context: Context, bookId: String) {
            context.startActivity(Intent(context, SameAuthorActivity::class.java).putExtra("book_id", bookId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, SameAuthorFragment.newInstance(intent.getStringExtra("book_id").orEmpty()))
            }
        }
    }
}
