/*
 * Holds two hand-written models whose views are built in code, each fixing its own id in its
 * constructor. The comment-entrance model hands its view the score and the tap callback. The
 * same-author model formats its title from a string resource and wires a click on the whole row.
 * Both compare only their data and never the callback, so a new lambda alone does not make two
 * models unequal.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.moonovel.app.R
import java.util.Objects

/**
 * Model of [DetailCommentEntrance]: the book's [score] beside "All comments"; a tap runs [listener].
 */
class DetailCommentEntranceModel(private val score: Float, private val listener: () -> Unit) :
    EpoxyModel<DetailCommentEntrance>() {
    init {
        id("detailCommentEntrance")
    }

    override fun buildView(parent: ViewGroup) = DetailCommentEntrance(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailCommentEntrance) {
        // Set before bindEntrance and bindScore run; there is no unbind override, so the view
        // keeps this listener until the next bind replaces it.
        view.listener = listener
        view.bindEntrance()
        view.bindScore(score)
    }

    override fun getViewType() = 0

    override fun getDefaultLayout() = 0

    /**
     * Float == follows IEEE rules here, so a NaN score never equals another model.
     */
    override fun equals(other: Any?) = other is DetailCommentEntranceModel && other.score == score

    override fun hashCode() = Objects.hash(id(), score)
}

/**
 * The same-author row: "More from [author]" on a [DetailTitleItem]; a tap runs [listener].
 */
class DetailSameAuthorModel(private val author: String, private val listener: () -> Unit) :
    EpoxyModel<DetailTitleItem>() {
    init {
        id("detailSameAuthor")
    }

    override fun buildView(parent: ViewGroup) = DetailTitleItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailTitleItem) {
        // Formats detail_same_author with author as its argument, then passes the finished text to
        // the title view.
        view.bindTitle(view.context.getString(R.string.detail_same_author, author))
        view.setOnClickListener { listener() }
    }

    override fun unbind(view: DetailTitleItem) {
        // Removes the click handler so a recycled title view does not call this row's listener.
        view.setOnClickListener(null)
    }

    override fun getViewType() = 0

    override fun getDefaultLayout() = 0

    override fun equals(other: Any?) = other is DetailSameAuthorModel && other.author == author

    override fun hashCode() = Objects.hash(id(), author)
}
