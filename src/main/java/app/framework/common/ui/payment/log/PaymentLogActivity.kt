/*
 * Hosts the purchase history screen by placing a PaymentLogFragment over the whole content area.
 * The fragment is added only on first creation, because after recreation the restored fragment is
 * already attached.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import app.framework.common.BaseActivity
import com.moonovel.app.R

class PaymentLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        if (savedInstanceState == null) {
            val fragment = PaymentLogFragment()
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, null)
                .commit()
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
