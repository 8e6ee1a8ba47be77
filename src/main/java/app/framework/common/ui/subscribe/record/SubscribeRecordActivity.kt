/*
 * Shows the unlocked-records list by placing a SubscribeRecordFragment over the content root of a
 * shared layout.
 */
package app.framework.common.ui.subscribe.record

import android.os.Bundle
import app.framework.common.BaseActivity
import com.moonovel.app.R

class SubscribeRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mine_common)
        // Skipped on recreation, because the fragment manager then restores the fragment itself
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SubscribeRecordFragment(), null)
            .commit()
    }

    companion object {
        const val defaultIndex = 0
    }
}
