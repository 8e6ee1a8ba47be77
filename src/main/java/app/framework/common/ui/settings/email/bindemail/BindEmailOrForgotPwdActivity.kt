/*
 * Hosts BindEmailOrForgotPwdFragment full screen and passes it the code type from the launching
 * intent, defaulting to "bind". Back presses go through the activity-scoped BindEmailViewModel.
 * From any later step, back first returns to the email-input step, and it leaves the screen only
 * from there.
 */
package app.framework.common.ui.settings.email.bindemail

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

/**
 * 绑定或者忘记密码界面
 *
 */
class BindEmailOrForgotPwdActivity : BaseActivity() {
    lateinit var mViewModel: BindEmailViewModel
    var codeType = "bind"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            this,
            BindEmailViewModel.Factory()
        ).get(BindEmailViewModel::class.java)

        val type = intent.getStringExtra("type_key_code_type")
        codeType = type ?: "bind"
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment together with its arguments.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(
                android.R.id.content,
                BindEmailOrForgotPwdFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("type_key_code_type", codeType)
                    arguments = bundle
                }
            )
        }
    }

    override fun onBackPressed() {
        when (mViewModel.emailState.value) {
            EmailState.INPUT_EMAIL -> super.onBackPressed()
            else -> mViewModel.emailState.value = EmailState.INPUT_EMAIL
        }
    }
}
