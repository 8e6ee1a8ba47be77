package app.framework.common.ui.search

import android.graphics.Color
import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SearchBookFooterBinding
import span.ColorSpanBase

abstract class SearchBookFooterItem : ViewBindingEpoxyModelWithHolder<SearchBookFooterBinding>() {
    lateinit var bookName: String

    init {
        // The link span is created here but the instance is not kept
        FooterLinkSpan(Color.parseColor("#AB52FF"))
    }

    /**
     * Clicking the footer opens SearchActivity with an empty query and the footer flag, passing bookName only
     * as the search hint.
     */
    override fun SearchBookFooterBinding.bind() {
        root.setOnClickListener {
            val context = root.context
            context.startActivity(
                SearchActivity.createIntent(
                    context,
                    "",
                    0,
                    bySearchBookFooter = true,
                    searchBookHint = bookName
                )
            )
        }
    }

    /**
     * Link-style span with black as the base colour; clicks are swallowed by the empty onClick.
     */
    class FooterLinkSpan internal constructor(linkColor: Int) :
        ColorSpanBase(Color.BLACK, linkColor, false) {
        override fun onClick(widget: View) {
            // No action on click
        }
    }
}
