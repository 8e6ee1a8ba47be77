/*
 * Shows ActivityCenterFragment in the activity's content view.
 */
package app.framework.common.ui.activitycenter

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * The activity center (route /actcenter): hosts [ActivityCenterFragment].
 */
class ActivityCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, ActivityCenterFragment())
            }
        }
    }
}
