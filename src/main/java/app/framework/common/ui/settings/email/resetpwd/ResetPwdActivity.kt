/*
 * Hosts the email password-reset flow. onCreate gets a ResetPwdViewModel from its factory and puts
 * a ResetPwdFragment over the window content. Back presses read the view model's emailState, so
 * only the email-input step closes the activity.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.os.Bundle

import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

class ResetPwdActivity : BaseActivity() {

    /**
     * Assigned in onCreate; onBackPressed reads it, so it must be set before a back press is
     * handled.
     */
    lateinit var mViewModel: ResetPwdViewModel

    override fun onBackPressed() {
        // Only leave the screen from the first step; any later step goes back to email input
        val shouldSuperBackPressed = mViewModel.emailState.value == EmailState.INPUT_EMAIL
        if (shouldSuperBackPressed) {
            super.onBackPressed()
        } else {
            mViewModel.emailState.value = EmailState.INPUT_EMAIL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A provider scoped to this activity returns the same instance after configuration
        // changes, so the current step survives rotation.
        mViewModel = ViewModelProvider(this, ResetPwdViewModel.ViewModelFactory()).get(ResetPwdViewModel::class.java)
        supportFragmentManager.commit {
            replace(android.R.id.content, ResetPwdFragment())
        }
    }
}
