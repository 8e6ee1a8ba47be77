/*
 * Hosts the end-of-book screen: it reads the book id from the launching intent and fills the
 * content view with an EndFragment built for that id.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class EndActivity : BaseActivity() {
    private var bookId: Int = DEFAULT_VALUE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields -1, which replaces the field's default of 0 before the fragment
        // is created.
        bookId = intent.getIntExtra("book_id", -1)
        val fragment = EndFragment.newInstance(bookId)
        supportFragmentManager.commit {
            replace(android.R.id.content, fragment)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
