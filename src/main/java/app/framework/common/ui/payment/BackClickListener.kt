/*
 * Sends a view click to the hosting activity's back handling, and does nothing once the fragment
 * is detached.
 */
package app.framework.common.ui.payment

import android.view.View

class BackClickListener(private val client: PaymentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        client.activity?.onBackPressed()
    }
}
