/*
 * Starts the tag book list screen: start puts the tag name and the optional section id, which may
 * be null, into the intent, and onCreate hands those extras unchanged to the fragment as its
 * arguments, so both sides use the same keys.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * Hosts TagBookListFragment in android.R.id.content for the books of one tag ("tag_name"),
 * optionally within one store section ("section_id").
 */
class TagBookListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first creation; after recreation the fragment manager restores the fragment it
        // already had.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, TagBookListFragment().apply {
                    arguments = intent.extras
                })
            }
        }
    }

    companion object IntentLauncher {

        fun start(context: Context, tagName: String, sectionId: String?) {
            val intent = Intent(context, TagBookListActivity::class.java)
            intent.putExtra("tag_name", tagName)
            intent.putExtra("section_id", sectionId)
            context.startActivity(intent)
        }
    }
}
