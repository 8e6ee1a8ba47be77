/*
 * Hosts the book catalog screen: start() puts the book id into the launching intent, and onCreate
 * hands that id to a BookIndexFragment placed in the window's content view.
 */
package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class BookIndexActivity : BaseActivity() {
    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Opens the catalog of the book; the id travels under "book_id", the key onCreate reads.
         */
        fun start(context: Context, bookId: String) {
            context.startActivity(Intent(context, BookIndexActivity::class.java).putExtra("book_id", bookId))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh launch adds the fragment, because after recreation the fragment manager
        // restores the existing one. A missing id is passed on as an empty string.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                android.R.id.content,
                BookIndexFragment.newInstance(intent.getStringExtra("book_id") ?: "")
            )
        }
    }
}
