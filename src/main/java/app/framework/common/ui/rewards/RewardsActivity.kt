/*
 * Shows RewardsFragment as the whole content view and builds an intent for the app's lottery
 * navigation route.
 */
package app.framework.common.ui.rewards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.moonovel.app.R

class RewardsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Result code 1001 is set at creation, so the caller receives it whenever the screen
        // closes unless it is reset later.
        setResult(1001, Intent())
        // savedInstanceState is not checked, so recreation replaces any restored fragment with a
        // new RewardsFragment.
        supportFragmentManager.commit {
            replace(android.R.id.content, RewardsFragment())
        }
    }

    companion object NavigationIntents {
        const val DEFAULT_STATE = 0
        fun createLotteryIntent(context: Context): Intent {
            val uri =
                Uri.Builder().scheme(context.getString(R.string.navigation_uri_scheme)).authority(
                    context.getString(R.string.navigation_uri_host)
                ).path("lottery").build()
            // The URI is built from the scheme and host resources plus path "lottery", and
            // setPackage limits resolution to this app's own components.
            return Intent("elritix.intent.action.NAVIGATION", uri).apply {
                setPackage(context.packageName)
                addCategory(Intent.CATEGORY_DEFAULT)
            }
        }
    }
}
