/*
 * A vote ticket frame with two callbacks and a NewBook field; its layout binding is created lazily
 * by DetailVoteItemBindingInitializer.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import app.reader.model.NewBook

class DetailVoteItem(context: Context) : FrameLayout(context) {
    var listenerVoteTicket: (() -> Unit)? = null

    var listenerLookVote: (() -> Unit)? = null

    lateinit var bookExtension: NewBook

    /**
     * Nothing in this class reads the binding, so the layout is inflated only when the binding is
     * first accessed.
     */
    private val binding by lazy(DetailVoteItemBindingInitializer(context, this))
}
