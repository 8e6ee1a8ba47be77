/*
 * Hosts the about screen as an AboutFragment placed over the activity's content view.
 */
package app.framework.common.ui.settings

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class AboutActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This is skipped on recreation so the restored fragment is not added a second time.
    if (savedInstanceState == null) supportFragmentManager.commit {
      add(android.R.id.content, AboutFragment())
    }
  }
}
