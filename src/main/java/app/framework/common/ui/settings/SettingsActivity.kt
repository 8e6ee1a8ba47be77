/*
 * Hosts the settings screen. It sets a shared layout and then adds a SettingsFragment over the
 * content view on first creation. Other screens open it through getIntent.
 */
package app.framework.common.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.moonovel.app.R

class SettingsActivity : BaseActivity() {
  companion object {
    /** Opens the settings screen. */
    fun getIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_mine_common)
    // Guarded by the null state check so that a fragment restored after recreation is not added
    // twice.
    if (savedInstanceState == null) supportFragmentManager.commit {
      add(android.R.id.content, SettingsFragment())
    }
  }
}
