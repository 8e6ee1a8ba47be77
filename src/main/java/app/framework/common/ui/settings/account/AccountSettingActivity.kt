/*
 * Shows the account settings screen by putting a new AccountSettingFragment into the content view
 * each time onCreate runs.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class AccountSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            replace(android.R.id.content, AccountSettingFragment())
        }
    }
}
