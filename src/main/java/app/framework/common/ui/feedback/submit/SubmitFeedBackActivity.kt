/*
 * Hosts SubmitFeedBackFragment full-screen in android.R.id.content, passing the reply, feed_id and
 * feed_type extras on as fragment arguments with the same defaults: false, 0 and 1.
 */
package app.framework.common.ui.feedback.submit

import android.os.Bundle
import app.framework.common.BaseActivity

class SubmitFeedBackActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment by itself, so adding it here
        // again would stack a second copy.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val isReply = intent.getBooleanExtra("reply", false)
        val feedId = intent.getIntExtra("feed_id", 0)
        val feedType = intent.getIntExtra("feed_type", 1)
        val submitFeedBackFragment = SubmitFeedBackFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("reply", isReply)
                putInt("feed_id", feedId)
                putInt("feed_type", feedType)
            }
        }
        transaction.add(android.R.id.content, submitFeedBackFragment, null)
        transaction.commit()
    }
}
