/*
 * Hosts HistoryFragment in the content view. It adds the fragment only on first creation, because
 * after recreation the fragment manager restores it.
 */
package app.framework.common.ui.history

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class HistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, HistoryFragment())
        }
    }
}
