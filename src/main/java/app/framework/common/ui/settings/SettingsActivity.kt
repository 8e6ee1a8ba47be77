package app.framework.common.ui.settings

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.moonovel.app.R

class SettingsActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_mine_common)
    // The fragment goes into the content root beside the inflated layout and is drawn over it.
    supportFragmentManager.commit {
      add(android.R.id.content, SettingsFragment())
    }
  }
}
