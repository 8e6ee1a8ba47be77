/*
 * Describes an Epoxy row with no data of its own. The row is inflated from the empty_ranking
 * layout resource rather than built in code. It adds no properties, so addTo, the bind checks,
 * reset, equals and hashCode all come down to the base class plus Epoxy's check that the model is
 * not changed after it is added.
 */
package app.framework.common.ui.ranking.epoxy_models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.moonovel.app.R;

/**
 * Typed on a plain View, because the row is inflated from a layout and needs no setters on a
 * custom view.
 */
public final class RankingEmptyItemModel extends RankingItemModelBase
        implements GeneratedModel<View> {

    @Override
    public final void handlePreBind(final EpoxyViewHolder holder, final View object, final int position) {
        // With no fields of its own, this check can only fail through state held in the base
        // class.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // No required-field checks follow, because this model has no required values.
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final void handlePostBind(final View object, int position) {
        // Unlike the other row models, there is no view method to call once the properties are
        // set.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void unbind(@NonNull View object) {
        super.unbind(object);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, @NonNull View object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, @NonNull View object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final int getDefaultLayout() {
        // Supplies the layout that Epoxy inflates, in place of a buildView override.
        return R.layout.empty_ranking;
    }

    @Override
    public final EpoxyModel<View> layout(int layoutRes) {
        // Unlike the models built in code, this one accepts a different layout resource and keeps
        // it through the base class.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final EpoxyModel<View> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<View> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<View> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<View> hide() {
        super.hide();
        return this;
    }

    public final RankingEmptyItemModel setDefaultId() {
        // Every empty row that uses this default has the same id.
        super.id("rankingEmptyItem");
        return this;
    }

    @Override
    public final EpoxyModel<View> reset() {
        // There is no state here to clear, so reset only delegates to the base class.
        super.reset();
        return this;
    }

    @Override
    public final String toString() {
        // The text holds no fields, only what the base class adds.
        return "RankingEmptyItem_{"
                + "}"
                + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RankingEmptyItemModel)) {
            return false;
        }
        // Equality depends only on the base class, so two empty rows with the same base state are
        // equal.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Four empty slots, each contributing 0.
        int result = super.hashCode();
        // For example, a super hash of 1 becomes 31, then 961, 29791 and finally 923521.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }
}
