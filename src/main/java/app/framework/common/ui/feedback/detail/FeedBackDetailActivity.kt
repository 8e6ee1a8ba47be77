/*
 * Opened through start, which puts the feedback id in the intent; onCreate copies that id into the
 * arguments of the fragment it places.
 */
package app.framework.common.ui.feedback.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * Hosts FeedBackDetailFragment in android.R.id.content for the feedback "feed_id".
 */
class FeedBackDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, FeedBackDetailFragment().apply {
                    // A missing extra becomes 0.
                    arguments = bundleOf("feed_id" to intent.getIntExtra("feed_id", 0))
                })
            }
        }
    }

    companion object {

        fun start(context: Context, feedId: Int) {
            context.startActivity(Intent(context, FeedBackDetailActivity::class.java).putExtra("feed_id", feedId))
        }
    }
}
