/*
 * Opens the more-books list for the id held in the "tj_id" extra, which a deep link path can
 * override, and adds the list fragment.
 */
package app.framework.common.ui.home.more

import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

import kotlin.text.Regex

class HomeMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data != null) {
            // The path /home/more/42 sets the extra to 42; a path without /more/ followed by
            // digits leaves it unchanged.
            val matcher = Regex("/more/(\\d+)").toPattern().matcher(data.path ?: "")
            if (matcher.find()) {
                intent.putExtra("tj_id", matcher.group(1) ?: intent.getStringExtra("tj_id"))
            }
        }
        // On recreation the restored fragment is kept, so the fragment is added only once; a
        // missing id becomes an empty string.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, HomeMoreFragment.newInstance(intent.getStringExtra("tj_id") ?: ""))
            }
        }
    }
}
