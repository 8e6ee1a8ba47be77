/*
 * Opens a book detail screen and shows BookDetailFragment as its whole content view. The book id,
 * source page, recommend id and rank type come from intent extras, as set by the launcher, or from
 * a deep-link URI when the intent carries data. They are stored in fields and then copied into the
 * fragment's arguments.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import app.framework.common.BaseActivity

import java.util.regex.Pattern

class BookDetailActivity : BaseActivity() {

    companion object Launcher {

        /**
         * Always sends recommend_id 0 and an empty rank_type.
         */
        fun start(
            context: Context,
            bookId: String,
            sourcePage: String?
        ) {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.putExtra("source_page", sourcePage)
            intent.putExtra("recommend_id", 0)
            intent.putExtra("rank_type", "")
            context.startActivity(intent)
        }
    }

    var bookId = ""
    /**
     * "other" survives only for a deep link without source_page; a missing extra sets "".
     */
    var sourcePage = "other"
    @JvmField
    var recommendId = 0
    var rankType = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = intent.data
        if (uri == null) {
            bookId = intent.getStringExtra("book_id") ?: ""
            sourcePage = intent.getStringExtra("source_page") ?: ""
            recommendId = intent.getIntExtra("recommend_id", 0)
            rankType = intent.getStringExtra("rank_type").orEmpty()
        } else {
            // Deep link: the book id is taken from the path
            val pattern = Pattern.compile("/novel/detail/(\\d+)")
            val matcher = pattern.matcher(uri.toString())
            // find matches anywhere in the URI, so ".../novel/detail/123?x=1" gives "123"; with no
            // match bookId stays "", while recommendId and rankType keep 0 and "".
            if (matcher.find()) {
                bookId = matcher.group(1) ?: ""
            }
            uri.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }
        val fragment: Fragment = BookDetailFragment()
        val arguments = Bundle()
        arguments.putString("book_id", bookId)
        arguments.putString("source_page", sourcePage)
        arguments.putInt("recommend_id", recommendId)
        arguments.putString("rank_type", rankType)
        fragment.arguments = arguments
        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores the earlier one, and adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, fragment)
        }
    }
}
