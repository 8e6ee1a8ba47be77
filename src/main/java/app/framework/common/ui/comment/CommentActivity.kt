/*
 * Hosts CommentFragment as the whole screen content and passes the book_id extra on to it as a
 * fragment argument.
 */
package app.framework.common.ui.comment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.framework.common.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class CommentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On restore, the fragment manager recreates the fragment itself, so adding another here
        // would stack a duplicate.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // A missing extra is passed on as an empty string, not null.
        val bookId = intent.getStringExtra("book_id") ?: ""
        val fragment: Fragment = CommentFragment()
        fragment.arguments = Bundle().apply {
            putString("book_id", bookId)
        }
        transaction.add(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
