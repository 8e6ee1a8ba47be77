package app.framework.common.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * Hosts LoginFragment in android.R.id.content. The optional "source_page" extra tells the
 * fragment where the login was asked for.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, LoginFragment().apply {
                    arguments = bundleOf("source_page" to intent.getStringExtra("source_page"))
                })
            }
        }
    }

    companion object LoginNavigator {

        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // A context that is not an activity needs a task of its own for the start.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun navigateToLogin(context: Context) {
            start(context)
        }
    }
}
