package group.deny.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * Builds the text of a server message or a help string whose links (`<a href="...">`) and simple
 * HTML styling show in a TextView, each link reporting its url to [listener]. Call [prepare], then
 * [build]; the TextView needs LinkMovementMethod (or a touch helper) for the links to take taps.
 */
class ClickableTextBuilder(private val text: String) {

    /** Told of a tapped link; without it a link opens its url in the app that handles it. */
    fun interface OnLinkClickListener {
        fun onLinkClick(url: String)
    }

    var listener: OnLinkClickListener? = null

    private var parsed: Spanned? = null

    /** Parses the markup of the text. */
    fun prepare() {
        parsed = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The text with its links clickable, coloured [linkColor] (0 keeps the TextView's link
     * colour).
     */
    fun build(context: Context, linkColor: Int): CharSequence {
        val spanned = parsed ?: HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val result = SpannableStringBuilder(spanned)
        for (urlSpan in result.getSpans(0, result.length, URLSpan::class.java)) {
            val start = result.getSpanStart(urlSpan)
            val end = result.getSpanEnd(urlSpan)
            val url = urlSpan.url
            result.removeSpan(urlSpan)
            result.setSpan(LinkSpan(context.applicationContext, url, linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    private inner class LinkSpan(
        private val context: Context,
        private val url: String,
        private val linkColor: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val linkListener = listener
            if (linkListener != null) {
                linkListener.onLinkClick(url)
                return
            }
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                // No app takes the link: the tap does nothing.
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (linkColor != 0) ds.color = linkColor
        }
    }
}
