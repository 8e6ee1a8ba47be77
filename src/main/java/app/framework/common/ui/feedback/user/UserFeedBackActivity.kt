/*
 * Hosts the user feedback list screen, adding UserFeedBackFragment as the content view only on
 * first creation so a restored fragment isn't added twice.
 */
package app.framework.common.ui.feedback.user

import android.os.Bundle
import app.framework.common.BaseActivity

class UserFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, UserFeedBackFragment())
            .commit()
    }
}
