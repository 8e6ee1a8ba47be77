/*
 * Renders the book detail content tip as one styled string: a title prefix plus an origin or
 * non-origin suffix. The prefix is painted dark, and from the report word to the end of the text a
 * TipsLinkSpan marks a link. That span receives this model. A touch listener on the text view
 * passes taps to the spans, since a plain TextView does not handle link spans on touch.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.framework.common.ui.search.hint.SearchTouchListener
import app.ui.binding.BookDetailTipsBinding
import widget.LinkTouchHelper
import com.moonovel.app.R

@SuppressLint("NonConstantResourceId")
abstract class DetailTopTips(@JvmField val origin: Boolean) : ViewBindingEpoxyModelWithHolder<BookDetailTipsBinding>() {
    /**
     * Null by default; TipsLinkSpan gets this model, which lets it reach this callback.
     */
    @JvmField
    var listener: (() -> Unit)? = null

    override fun BookDetailTipsBinding.bind() {
        val prefix = tvContentTips.context.resources.getString(R.string.book_detail_content_tip_title)
        // The origin flag picks the suffix string.
        val suffix = tvContentTips.context.resources.getString(if (origin) {
            R.string.book_detail_content_tip_origin
        } else {
            R.string.book_detail_content_tip_not_origin
        })

        val spString = prefix + suffix
        SpannableString(spString).apply {
            // Colors only characters 0 until prefix.length, the title part.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(tvContentTips.context, R.color.color_333333)),
                0,
                prefix.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // Looks for the report word in the full text; when it is missing (-1), no link span is
            // added.
            tvContentTips.context.resources.getString(R.string.detail_report_small).let { quiteString ->
                spString.indexOf(quiteString).let { start ->
                    if (start != -1) {
                        val color = Color.parseColor("#A3A1A6")
                        val pressColor = Color.parseColor("#FFA9BEE2")
                        setSpan(
                            TipsLinkSpan(
                                this@DetailTopTips,
                                color,
                                pressColor
                            ), start, spString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }.let { spannableString ->
            tvContentTips.text = spannableString
        }

        // Without this listener, touches on the text would not reach the link span.
        tvContentTips.setOnTouchListener(SearchTouchListener(LinkTouchHelper(tvContentTips), 1))

    }
}
