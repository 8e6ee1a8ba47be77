/*
 * Describes a full-width ranking title row for Epoxy. The row is a BookRankingTitleItem built in
 * code and fed a RankingTitle and a callback that takes a View. addTo throws unless
 * setRankingTitle was called. Epoxy then pushes both values into the view, calls afterPropsSet,
 * and on unbind clears the callback. The diff in bind, equals and hashCode compare the title by
 * value and the callback only by whether it is null.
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
import app.reader.model.RankingTitle;

/**
 * A Model representing a {@link BookRankingTitleItem}.
 */
public final class BookRankingTitleItemModel extends EpoxyModel<BookRankingTitleItem>
        implements GeneratedModel<BookRankingTitleItem> {

    /**
     * Only bit 0 is used, and it marks that setRankingTitle ran.
     */
    public final BitSet assignedFlags = new BitSet(2);
    public RankingTitle rankingTitle;
    public Function1<? super View, Unit> listener = null;

    @Override
    @NonNull
    public final View buildView(@NonNull ViewGroup parent) {
        BookRankingTitleItem v = new BookRankingTitleItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void handlePreBind(final EpoxyViewHolder holder, final BookRankingTitleItem object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        // rankingTitle is the only required value. The listener may stay null.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for rankingTitle");
        }
    }

    @Override
    public final void handlePostBind(final BookRankingTitleItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after both values are set, so the view works from the final title and listener.
        object.afterPropsSet();
    }

    @Override
    public final void bind(@NonNull BookRankingTitleItem object) {
        super.bind(object);
        object.setListener(listener);
        object.rankingTitle = rankingTitle;
    }

    /**
     * Only pushes the properties that differ from the previously bound model.
     */
    @Override
    public final void bind(@NonNull BookRankingTitleItem object, @NonNull EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof BookRankingTitleItemModel)) {
            bind(object);
            return;
        }
        BookRankingTitleItemModel that = (BookRankingTitleItemModel) previouslyBoundModel;
        super.bind(object);
        // A new non-null callback that replaces an old one is not pushed, because only null-ness
        // is compared.
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        // Pushes the title whenever the two differ by equals, including when only one of them is
        // null.
        if (rankingTitle != null ? !rankingTitle.equals(that.rankingTitle) : that.rankingTitle != null) {
            object.rankingTitle = rankingTitle;
        }
    }

    @Override
    public final void unbind(@NonNull BookRankingTitleItem object) {
        super.unbind(object);
        // Clears the callback so a recycled view no longer holds this model's lambda.
        object.setListener(null);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, @NonNull BookRankingTitleItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, @NonNull BookRankingTitleItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Accepts null and still sets the flag, so addTo passes with a null title.
     */
    public final BookRankingTitleItemModel setRankingTitle(RankingTitle rankingTitle) {
        assignedFlags.set(0);
        onMutation();
        this.rankingTitle = rankingTitle;
        return this;
    }

    public final BookRankingTitleItemModel setListener(
            Function1<? super View, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in code, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> reset() {
        // Clears the flag, so the title must be set again before the next addTo.
        assignedFlags.clear();
        rankingTitle = null;
        listener = null;
        super.reset();
        return this;
    }

    /**
     * Takes all {@code totalSpanSize} spans.
     */
    @Override
    public final int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // Every instance fills its row; for example, a total of 2 spans gets 2.
        return totalSpanSize;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getViewType() {
        // 0 stands in for a layout id, since there is no layout resource.
        return 0;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The id, show and hide overrides only delegate to the base class and return this for
     * chaining.
     */
    @Override
    public final EpoxyModel<BookRankingTitleItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingTitleItem> hide() {
        super.hide();
        return this;
    }

    public final BookRankingTitleItemModel setDefaultId() {
        // Every model that uses this default shares one fixed id.
        super.id("bookRankingTitleItem");
        return this;
    }

    @Override
    public final String toString() {
        // The listener is left out of the text.
        return "BookRankingTitleItemModel_{"
                + "rankingTitle_RankingTitle=" + rankingTitle
                + "}"
                + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookRankingTitleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookRankingTitleItemModel that = (BookRankingTitleItemModel) o;
        if (rankingTitle != null ? !rankingTitle.equals(that.rankingTitle) : that.rankingTitle != null)
            return false;
        // Two models with different non-null listeners are equal here, so replacing the callback
        // leaves the debug hash check unchanged.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts with four slots that each add 0, then adds the title hash, then 1 or 0
        // for the listener. For example, a super hash of 1 and a title hash of 5 give 28629156,
        // which times 31 is 887503836, plus 1 when a listener is set.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (rankingTitle != null ? rankingTitle.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }
}
