package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import app.framework.common.BaseActivity

/**
 * Hosts BatchSubscribeLogFragment in android.R.id.content; the intent's "book_id" and "batch_id"
 * become its arguments.
 */
class BatchSubscribeLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BatchSubscribeLogFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
