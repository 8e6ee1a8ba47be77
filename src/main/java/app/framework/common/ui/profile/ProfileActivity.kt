package app.framework.common.ui.profile

import android.os.Bundle
import androidx.appcompat.app.g0_2
import app.framework.common.BaseActivity

class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = g0_2.a(supportFragmentManager, supportFragmentManager)
        // The profile fragment fills the activity's root content view; no layout is inflated here.
        transaction.e(android.R.id.content, ProfileFragment(), null)
        transaction.g()
    }
}
