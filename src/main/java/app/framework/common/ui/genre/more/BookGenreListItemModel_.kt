/*
 * Epoxy model that builds a BookGenreListItem in code. bind copies the book and the three
 * callbacks onto the view, and unbind clears the callbacks. Each setter reports the change through
 * onMutation; book also sets bit 0 of requiredFields, which addTo checks, so a row without a book
 * fails when it is added to a controller. After binding, handlePostBind has the view refresh its
 * state and bind its book, and visibility changes are passed to the view's handleAction.
 */
package app.framework.common.ui.genre.more

import android.view.View
import android.view.ViewGroup
import app.reader.model.Book
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import java.util.BitSet

/**
 * Epoxy model for a [BookGenreListItem] built in code. book is required and, as the view marks it,
 * left out of equals and hashCode; the callbacks count by nullness only.
 */
class BookGenreListItemModel_ : EpoxyModel<BookGenreListItem>(), GeneratedModel<BookGenreListItem> {

    /**
     * Bit 0 is the one required field, book. Only book(...) sets it, and reset clears it.
     */
    @JvmField
    val requiredFields = BitSet(1)
    @JvmField
    var book: Book? = null
    @JvmField
    var listener: ((Book) -> Unit)? = null
    @JvmField
    var flItemClick: ((String, String) -> Unit)? = null
    @JvmField
    var visibleChangeListener: ((Boolean, Book) -> Unit)? = null

    /**
     * The check runs after the model is added, so a missing book throws from addTo while the
     * controller builds its models.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for book")
        }
    }

    override fun buildView(parent: ViewGroup): View {
        return BookGenreListItem(parent.context).apply {
            // MarginLayoutParams lets the row take margins. The width fills the row and the height
            // follows the content.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bind(view: BookGenreListItem) {
        super.bind(view)
        // The !! relies on the check in addTo: a model added without a book throws there and never
        // reaches bind.
        view.book = book!!
        view.listener = listener
        view.flItemClick = flItemClick
        view.visibleChangeListener = visibleChangeListener
    }

    override fun unbind(view: BookGenreListItem) {
        super.unbind(view)
        // A recycled view must not call back into this model's controller.
        view.listener = null
        view.flItemClick = null
        view.visibleChangeListener = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: BookGenreListItem) {
        // The view reacts first, then Epoxy's own visibility handling runs.
        view.handleAction(visibilityState)
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BookGenreListItem, position: Int) {
        // Epoxy's check that no setter ran between adding and binding; the onMutation calls in the
        // setters are what it detects.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: BookGenreListItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // This runs after bind has set every field, so refreshState and bindBook see the new book
        // and callbacks.
        view.refreshState()
        view.bindBook()
    }

    override fun getDefaultLayout(): Int {
        // buildView always supplies the view, so no layout id is ever needed.
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        )
    }

    /**
     * Fixed at 0, because there is no layout id to derive a view type from.
     */
    override fun getViewType(): Int = 0

    /**
     * The row takes every span, for example 2 of 2 in a two-column grid, so each book fills a
     * whole row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    fun book(book: Book): BookGenreListItemModel_ {
        requiredFields.set(0)
        // Each setter calls onMutation before it changes the field, so Epoxy can check that the
        // model is not altered after being added.
        onMutation()
        this.book = book
        return this
    }

    fun listener(listener: ((Book) -> Unit)?): BookGenreListItemModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    fun flItemClick(flItemClick: ((String, String) -> Unit)?): BookGenreListItemModel_ {
        onMutation()
        this.flItemClick = flItemClick
        return this
    }

    fun visibleChangeListener(visibleChangeListener: ((Boolean, Book) -> Unit)?): BookGenreListItemModel_ {
        onMutation()
        this.visibleChangeListener = visibleChangeListener
        return this
    }

    override fun reset(): EpoxyModel<BookGenreListItem> {
        // Clearing bit 0 means a reset model needs a book again before it can be added.
        requiredFields.clear()
        book = null
        listener = null
        flItemClick = null
        visibleChangeListener = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookGenreListItemModel_) return false
        if (!super.equals(other)) return false
        // Callbacks are compared only by whether they are set. For example, two rows that both
        // have a listener are equal even with different lambdas, so a new lambda alone does not
        // make Epoxy rebind the row.
        if ((listener == null) != (other.listener == null)) return false
        if ((flItemClick == null) != (other.flItemClick == null)) return false
        if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each callback adds 1 or 0 to the hash, matching equals.
        result = 31 * result + (if (listener != null) 1 else 0)
        result = 31 * result + (if (flItemClick != null) 1 else 0)
        result = 31 * result + (if (visibleChangeListener != null) 1 else 0)
        return result
    }

    override fun toString(): String =
        "BookGenreListItemModel_{" +
            "book=" + book +
            "}" + super.toString()
}

/** Adds a genre page's book row, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.bookGenreListItem(modelInitializer: BookGenreListItemModel_.() -> Unit) {
    // apply runs the block on the new model before add, so the book check in addTo sees the fields
    // the block set.
    add(BookGenreListItemModel_().apply(modelInitializer))
}
