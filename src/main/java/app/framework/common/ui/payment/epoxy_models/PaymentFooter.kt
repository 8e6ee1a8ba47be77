/*
 * A footer view that inflates a tips layout on first use. When setupHelpText is called, it fills
 * the help text with a clickable link that opens the feedback screen.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.help.FeedBackActivity
import app.ui.binding.PaymentTipsBinding
import com.moonovel.app.R
import group.deny.app.util.ClickableTextBuilder
import app.framework.common.ui.search.hint.SearchTouchListener
import widget.LinkTouchHelper

class PaymentFooter(context: Context) : FrameLayout(context, null, 0) {

    private val binding: PaymentTipsBinding by lazy {
        val bindingRoot = LayoutInflater.from(context).inflate(R.layout.item_google_play_tips, this, false)
        addView(bindingRoot)
        PaymentTipsBinding.bind(bindingRoot)
    }

    fun setupHelpText() {
        val builder = ClickableTextBuilder(resources.getString(R.string.purchase_tips_help))
        builder.prepare()
        builder.apply {
            // The listener ignores the clicked URL and always starts FeedBackActivity from this
            // view's context.
            listener = object : ClickableTextBuilder.OnLinkClickListener {
                override fun onLinkClick(url: String) {
                    context.startActivity(Intent(context, FeedBackActivity::class.java))
                }
            }
        }
        binding.gpSkuTipHelp.text = builder.build(context, 0)
        // The touch handler passes events to the link helper but returns false, so the text view's
        // own touch handling still runs.
        val helper = SearchTouchListener(LinkTouchHelper(binding.gpSkuTipHelp), 1)
        binding.gpSkuTipHelp.setOnTouchListener { v, event ->
            helper.onTouch(v, event)
            false
        }
    }
}
