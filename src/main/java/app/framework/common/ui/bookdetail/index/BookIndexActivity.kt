package app.framework.common.ui.bookdetail.index

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class BookIndexActivity : BaseActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            // A missing "book_id" extra becomes an empty string, so the fragment always gets a
            // non-null id.
            add(
                android.R.id.content,
                BookIndexFragment.newInstance(intent.getStringExtra("book_id") ?: "")
            )
        }
    }
}
