/*
 * Hosts ChangeEmailFragment and owns the ChangeEmailViewModel, whose emailState decides what the
 * back button does.
 */
package app.framework.common.ui.settings.email.changeemail

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

class ChangeEmailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is assigned before the fragment is added, because the lateinit field is
        // read in onBackPressed.
        viewModel = ViewModelProvider(this, ChangeEmailViewModel.ChangeEmailViewModelFactory())
            .get(ChangeEmailViewModel::class.java)

        // The fragment is added only on the first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, ChangeEmailFragment())
        }
    }

    override fun onBackPressed() {
        // Back closes the screen only from INPUT_EMAIL. From any other state, including null, it
        // returns to email entry instead.
        when (viewModel.emailState.value) {
            EmailState.INPUT_EMAIL -> super.onBackPressed()
            else -> viewModel.emailState.value = EmailState.INPUT_EMAIL
        }
    }

    lateinit var viewModel: ChangeEmailViewModel
}
