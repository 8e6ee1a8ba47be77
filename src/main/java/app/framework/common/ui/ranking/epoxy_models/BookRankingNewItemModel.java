/*
 * Describes one full-width ranking row for Epoxy. The row is a BookRankingNewItem built in code,
 * and the model passes it a RankBook, its position and three callbacks. addTo throws unless
 * setBook was called. Epoxy then binds the fields into the view, calls afterPropsSet, and on
 * unbind clears all three callbacks. Visibility states 5 and 6 are turned into calls to the
 * visible-change callback, which is read back from the view, with the book id as text, a true or
 * false flag and the row's position. Equality and hashing look at each callback only to see
 * whether it is null.
 */
package app.framework.common.ui.ranking.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.reader.model.RankBook;

/**
 * A Model representing a {@link BookRankingNewItem}.
 */
public final class BookRankingNewItemModel extends EpoxyModel<BookRankingNewItem>
        implements GeneratedModel<BookRankingNewItem> {

    /**
     * Only bit 0 is used, and it marks that setBook ran.
     */
    public final BitSet assignedFlags = new BitSet(5);
    public RankBook book;
    public int realPos = 0;
    /**
     * Invoked by the view with a RankBook and an Integer. The view's code decides when, and the
     * model only passes it through.
     */
    public Function2<? super RankBook, ? super Integer, Unit> listener = null;
    public Function1<? super String, Unit> itemClickListener = null;
    /**
     * Takes the book id as a String, TRUE for state 5 or FALSE for state 6, and the view's
     * realPos, as the calls in onVisibilityStateChanged show.
     */
    public Function3<? super String, ? super Boolean, ? super Integer, Unit> visibleChangeListener = null;

    @Override
    @NonNull
    public final View buildView(@NonNull ViewGroup parent) {
        BookRankingNewItem v = new BookRankingNewItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void handlePreBind(final EpoxyViewHolder holder, final BookRankingNewItem object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        // book is the only required value. realPos and the callbacks may stay at their defaults, 0
        // and null.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final void handlePostBind(final BookRankingNewItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // afterPropsSet runs after every setter in bind, so the view works from the complete set
        // of values.
        object.afterPropsSet();
    }

    @Override
    public final void bind(@NonNull BookRankingNewItem object) {
        super.bind(object);
        // itemClickListener reaches the view through setMFlItemClick.
        object.setMFlItemClick(itemClickListener);
        object.setVisibleChangeListener(visibleChangeListener);
        object.book = book;
        object.setListener(listener);
        object.setRealPos(realPos);
    }

    /**
     * Only pushes the properties that differ from the previously bound model.
     */
    @Override
    public final void bind(@NonNull BookRankingNewItem object, @NonNull EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof BookRankingNewItemModel)) {
            bind(object);
            return;
        }
        BookRankingNewItemModel that = (BookRankingNewItemModel) previouslyBoundModel;
        super.bind(object);
        // Callbacks are compared only by whether they are null, so a new non-null lambda replacing
        // an old one is not pushed to the view.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            object.setMFlItemClick(itemClickListener);
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            object.setVisibleChangeListener(visibleChangeListener);
        }
        // The book is pushed when the two differ by equals, including when only one of them is
        // null.
        if (book != null ? !book.equals(that.book) : that.book != null) {
            object.book = book;
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        if (realPos != that.realPos) {
            object.setRealPos(realPos);
        }
    }

    @Override
    public final void unbind(@NonNull BookRankingNewItem object) {
        super.unbind(object);
        // All three callbacks are cleared so a recycled view stops calling into this model's
        // lambdas.
        object.setListener(null);
        object.setMFlItemClick(null);
        object.setVisibleChangeListener(null);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, @NonNull BookRankingNewItem object) {
        // The book name is read but not used.
        String name = object.getBook().getName();
        System.identityHashCode(object);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Reports partial impression changes (states 5 and 6) to the visible-change listener.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, @NonNull BookRankingNewItem object) {
        switch (visibilityState) {
            case 0: {
                String name = object.getBook().getName();
                break;
            }
            case 1: {
                String name = object.getBook().getName();
                break;
            }
            case 2: {
                String name = object.getBook().getName();
                break;
            }
            case 3: {
                String name = object.getBook().getName();
                break;
            }
            case 4: {
                String name = object.getBook().getName();
                break;
            }
            case 5: {
                // The callback comes from the view, so it is whatever bind last pushed. Because of
                // the null-only comparison, that can be a lambda from an earlier model.
                Function3 callback = object.getVisibleChangeListener();
                if (callback != null) {
                    // For example, a book id of 42 at realPos 3 leads to the call ("42", TRUE, 3).
                    // Nothing is called when the view has no callback.
                    callback.invoke(String.valueOf(object.getBook().getBookId()), Boolean.TRUE, object.getRealPos());
                }
                String name = object.getBook().getName();
                break;
            }
            case 6: {
                Function3 callback = object.getVisibleChangeListener();
                if (callback != null) {
                    // Same arguments as state 5, but the flag is FALSE.
                    callback.invoke(String.valueOf(object.getBook().getBookId()), Boolean.FALSE, object.getRealPos());
                }
                String name = object.getBook().getName();
                break;
            }
            default:
                break;
        }
        // The base handling runs after the callback for each state.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Unlike the null checks in other models, this setter accepts null and still sets the flag, so
     * addTo passes with book left null.
     */
    public final BookRankingNewItemModel setBook(RankBook book) {
        assignedFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public final BookRankingNewItemModel setStringId(String id) {
        // Goes to the CharSequence form of id, so each distinct string gives a distinct id.
        super.id(id);
        return this;
    }

    public final BookRankingNewItemModel setRealPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public final BookRankingNewItemModel setListener(
            Function2<? super RankBook, ? super Integer, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final BookRankingNewItemModel setItemClickListener(
            Function1<? super String, Unit> itemClickListener) {
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    public final BookRankingNewItemModel setVisibleChangeListener(
            Function3<? super String, ? super Boolean, ? super Integer, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> reset() {
        // Clears the flag, so setBook must be called again before the next addTo.
        assignedFlags.clear();
        book = null;
        realPos = 0;
        listener = null;
        itemClickListener = null;
        visibleChangeListener = null;
        super.reset();
        return this;
    }

    /**
     * Takes all {@code totalSpanSize} spans.
     */
    @Override
    public final int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // Every instance fills its row whatever the position and itemCount; for example, a total
        // of 4 spans gets 4.
        return totalSpanSize;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getViewType() {
        // 0 is used instead of a layout id, because this view has no layout resource.
        return 0;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The id, show and hide overrides only delegate to the base class and return this for
     * chaining.
     */
    @Override
    public final EpoxyModel<BookRankingNewItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingNewItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final String toString() {
        // The callbacks are left out of the text.
        return "BookRankingNewItemModel_{"
                + "book_RankBook=" + book
                + ", realPos_Int=" + realPos
                + "}"
                + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookRankingNewItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookRankingNewItemModel that = (BookRankingNewItemModel) o;
        if (book != null ? !book.equals(that.book) : that.book != null)
            return false;
        if (realPos != that.realPos) {
            return false;
        }
        // The three callbacks count toward equality only by being null or non-null, which matches
        // how the diff in bind compares them.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts with four slots that each add 0. With a super hash of 2 the value
        // reaches 1847042 and then 57258302 before the book hash is added. Each callback then adds
        // 1 or 0.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (book != null ? book.hashCode() : 0);
        result = 31 * result + realPos;
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        return result;
    }
}
