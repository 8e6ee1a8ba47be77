/*
 * Shows the chapter unlock record screen: the "book_id" extra, 0 if absent, goes into the
 * arguments of a ChapterSubscribeFragment that fills the content area.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.moonovel.app.R

class ChapterSubscribeActivity : BaseActivity() {

    companion object {
        const val DEFAULT_BOOK_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        val fragment = ChapterSubscribeFragment()
        fragment.arguments = Bundle().apply { putInt("book_id", intent.getIntExtra("book_id", DEFAULT_BOOK_ID)) }
        // On recreation the fragment manager restores the old fragment, so the new one is added
        // only on a first start.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, fragment)
        }
    }
}
