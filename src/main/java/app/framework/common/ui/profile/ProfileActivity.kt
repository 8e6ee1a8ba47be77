/*
 * Hosts a ProfileFragment in the window content. It is added only on first creation, because after
 * recreation the fragment manager restores the existing fragment and adding again would duplicate
 * it.
 */
package app.framework.common.ui.profile

import android.os.Bundle
import app.framework.common.BaseActivity

class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(android.R.id.content, ProfileFragment(), null)
            transaction.commit()
        }
    }
}
