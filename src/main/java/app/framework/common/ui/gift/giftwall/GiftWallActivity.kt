/*
 * Hosts a GiftWallFragment in the content view and gives it the launching intent's book_id extra,
 * or an empty string when the extra is absent.
 */
package app.framework.common.ui.gift.giftwall

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.framework.common.BaseActivity

class GiftWallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = GiftWallFragment().apply {
            arguments = bundleOf("book_id" to intent.getStringExtra("book_id").orEmpty())
        }
        transaction.add(android.R.id.content, fragment, null)
        transaction.commit()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
