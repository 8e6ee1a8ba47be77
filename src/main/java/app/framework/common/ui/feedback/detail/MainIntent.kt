package app.framework.common.ui.feedback.detail

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity

/**
 * Opens the screen a feedback thread links to, by its "action" extra: [ACTION_BOOK] the book
 * "book_id", [ACTION_FEEDBACK] the feedback form replying to "feed_id"; then closes.
 */
class MainIntent : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.getIntExtra("action", 0)) {
            ACTION_BOOK -> BookDetailActivity.start(
                this, intent.getIntExtra("book_id", 0).toString(), "feedback_details"
            )
            ACTION_FEEDBACK -> startActivity(
                Intent(this, SubmitFeedBackActivity::class.java)
                    .putExtra("reply", true)
                    .putExtra("feed_id", intent.getIntExtra("feed_id", 0))
            )
        }
        finish()
    }

    companion object {
        const val ACTION_BOOK = 1003
        const val ACTION_FEEDBACK = 1005
    }
}
