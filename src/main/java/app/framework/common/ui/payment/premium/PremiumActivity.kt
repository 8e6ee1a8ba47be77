/*
 * Shows the premium records by placing a PremiumListFragment in the activity's content view.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * Hosts PremiumListFragment in android.R.id.content.
 */
class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it here
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, PremiumListFragment())
            }
        }
    }
}
