/*
 * Hosts NickNameFragment as the window's content; the fragment is added only on a fresh start,
 * because on a restored state the fragment manager re-creates it itself.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.moonovel.app.R

class NickNameActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_mine_common)
        if (bundle == null) supportFragmentManager.commit {
            replace(android.R.id.content, NickNameFragment())
        }
    }
}
