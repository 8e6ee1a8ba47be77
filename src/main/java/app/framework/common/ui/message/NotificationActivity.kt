/*
 * Hosts one NotificationFragment for the notification type taken from the "type" extra, and starts
 * itself through Launcher with that extra. On back press it finds the fragment by its tag. If the
 * fragment reports a change and its type is not 2, it sets result code 2020 with that type before
 * finishing. A deep link whose path contains /notification/<name> maps the name to a type and
 * launches the activity again with it.
 */
package app.framework.common.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.moonovel.app.R

class NotificationActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TYPE = 0
        fun launch(context: Context, type: Int) = Launcher.launch(context, type)
    }

    private val typeLazy = lazy {
        // With no intent or no extra the type falls back to 2, the same type the deep-link mapping
        // uses for unknown names.
        intent?.getIntExtra("type", 2) ?: 2
    }

    object Launcher {
        @JvmStatic
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, NotificationActivity::class.java).apply {
                putExtra("type", type)
            }
            context.startActivity(intent)
        }
    }

    /**
     * If no NotificationFragment is found under its tag, the press does nothing and the activity
     * is not finished here.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentByTag("NotificationFragment")
            ?.let { fragment ->
                if (fragment is NotificationFragment) {
                    // Hand the current type back to the caller when the list was changed
                    if (fragment.dataChanged && fragment.getMessageType() != 2) {
                        fragment.requireActivity().also { activity ->
                            activity.setResult(2020, Intent().putExtra("type", fragment.getMessageType()))
                        }
                    }
                    fragment.requireActivity().finish()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        // A deep link opens the page for the notification type named in its path
        intent.data?.let {
            val pattern = """/notification/([^/]+)""".toRegex().toPattern()
            val matcher = pattern.matcher(it.path ?: "")
            if (matcher.find()) {
                // For example, the path /notification/system gives group 1 "system" and launches
                // type 1. A path without that segment launches nothing.
                when (matcher.group(1)) {
                    "follow" -> Launcher.launch(this, 4)
                    "system" -> Launcher.launch(this, 1)
                    "writer" -> Launcher.launch(this, 5)
                    "comment" -> Launcher.launch(this, 3)
                    else -> Launcher.launch(this, 2)
                }
            }
        }

        // The tag "NotificationFragment" is the one onBackPressed looks up, and the type reaches
        // the fragment as its "type" argument.
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                NotificationFragment().apply {
                    arguments = bundleOf("type" to typeLazy.value)
                }, "NotificationFragment"
            )
        }
    }
}
