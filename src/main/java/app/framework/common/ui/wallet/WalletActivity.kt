/*
 * Hosts a fresh WalletFragment as the whole screen by putting it into the root content view on
 * creation.
 */
package app.framework.common.ui.wallet

import android.os.Bundle

import app.framework.common.BaseActivity

class WalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, WalletFragment())
            .commit()
    }
}
