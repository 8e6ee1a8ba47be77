package app.framework.common.ui.home.discount

import android.os.Bundle
import app.framework.common.BaseActivity

class DiscountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A path such as /discount/zone/42 sets discount_id to 42 and replaces any extra; when the
        // path does not match, the extra is kept and defaults to 0.
        intent.data?.let {
            val discountIdMatcher = "/discount/zone/(\\d+)".toRegex().toPattern()
            discountIdMatcher.matcher(it.path ?: "").takeIf { it.find() }?.let { matcher ->
                val discountIdStr = matcher.group(1)
                // Group 1 is always present after a successful find; the fallback to the
                // existing extra is reached only when the digits do not fit in an Int.
                intent.putExtra("discount_id", discountIdStr?.toIntOrNull() ?: intent.getIntExtra("discount_id", 0))
            }
        }
        val discountId = intent.getIntExtra("discount_id", 0)
        val discountFragment = DiscountFragment()
        Bundle().apply { this.putInt("discount_id", discountId) }.also { discountFragment.arguments = it }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, discountFragment).commit()
    }
}
