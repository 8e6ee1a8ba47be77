/*
 * Hosts the payment screen. It reads the source page from a deep-link URI or from intent extras,
 * then places a PaymentFragment in the content view under a fixed tag, passing the other extras on
 * as arguments. Activity results are forwarded to that fragment by the same tag.
 */
package app.framework.common.ui.payment

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

class PayActivity : BaseActivity() {

    var sourcePage = "other"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a URI, a missing extra gives an empty string. With a URI that lacks the query
        // parameter, the default "other" is kept.
        if (intent.data == null) {
            sourcePage = intent.getStringExtra("source_page") ?: ""
        } else {
            intent.data?.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }

        supportFragmentManager.beginTransaction().apply {
            replace(
                android.R.id.content,
                PaymentFragment().apply {
                    arguments = bundleOf(
                        "auto_back" to intent.getBooleanExtra("auto_back", false),
                        "source" to intent.getStringExtra("source"),
                        "source_page" to sourcePage,
                        "event_id" to intent.getStringExtra("event_id"),
                        "event_type" to intent.getStringExtra("event_type")
                    )
                },
                "PaymentFragment"
            )
        }.commit()
    }

    /**
     * Looks up the fragment by the tag used in onCreate. If none is found, the result goes only to
     * the activity itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag("PaymentFragment"))?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }
}
