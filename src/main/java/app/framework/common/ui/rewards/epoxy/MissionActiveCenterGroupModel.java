/*
 * Epoxy model for a MissionActiveCenterGroup view that it builds in code instead of inflating a
 * layout, and that always spans the full row. It holds one required value, a list of child Epoxy
 * models, which it passes straight to the view on bind; addTo throws if that list was never set. A
 * full bind also clears the view's daily listener. On a rebind against a previous model of this
 * class, the list is pushed only when it differs by equals. equals and hashCode cover the list, so
 * any change to it counts as a content change.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class MissionActiveCenterGroupModel extends EpoxyModel<MissionActiveCenterGroup>
        implements GeneratedModel<MissionActiveCenterGroup> {
    // bit 0 is set once the models have been assigned
    public final BitSet requiredFlags = new BitSet(2);
    /**
     * Held by reference with no copy; for standard List types, changing its elements after addTo
     * changes hashCode and trips the bind-time checks.
     */
    public List<? extends EpoxyModel<?>> models;

    public MissionActiveCenterGroupModel() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-value check runs after the model is added and validated, so a missing list
        // throws from inside the controller's build.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, MissionActiveCenterGroup object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(MissionActiveCenterGroup previouslyBoundModel, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public MissionActiveCenterGroupModel models(@NonNull List<? extends EpoxyModel<?>> models_List) {
        // The flag is set even when the same list is passed again, marking the value as supplied;
        // onMutation then throws if the model was already added.
        requiredFlags.set(0);
        onMutation();
        this.models = models_List;
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterGroup> reset() {
        // Clearing the flags means a reset model must get models again before it can be added.
        requiredFlags.clear();
        models = null;
        super.reset();
        return this;
    }

    @Override
    public View buildView(@NonNull ViewGroup parent) {
        MissionActiveCenterGroup view = new MissionActiveCenterGroup(parent.getContext());
        // Width fills the parent and height wraps the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(@NonNull MissionActiveCenterGroup view) {
        super.bind(view);
        // A full bind always leaves the view without a daily listener; no setter on this model
        // supplies one.
        view.setDailyListener(null);
        view.setModels(models);
    }

    @Override
    public void bind(@NonNull final MissionActiveCenterGroup view, @NonNull EpoxyModel<?> previousModel) {
        // Epoxy passes the model previously bound to this view; if that model is of another class
        // there is nothing to diff, so everything is applied as in a plain bind.
        if (!(previousModel instanceof MissionActiveCenterGroupModel)) {
            super.bind(view);
            view.setDailyListener(null);
            view.setModels(models);
        } else {
            MissionActiveCenterGroupModel prev = (MissionActiveCenterGroupModel) previousModel;
            super.bind(view);
            // Null-safe comparison that pushes the list when only one side is null or the two
            // differ by equals; for example, previous [a, b] and new [a, b] skip the call, while
            // [a] against [a, b] makes it.
            if (models != null ? !models.equals(prev.models) : prev.models != null) {
                view.setModels(models);
            }
        }
    }

    @Override
    public void unbind(MissionActiveCenterGroup view) {
        super.unbind(view);
        // Clears the listener when the view is recycled, so an unbound view holds no callback.
        view.setDailyListener(null);
    }

    public MissionActiveCenterGroupModel withDefaultId() {
        super.id("missionActiveCenterGroup");
        return this;
    }

    @Override
    public int getViewType() {
        // 0 makes Epoxy derive a view type from the model class, since there is no layout id to
        // use.
        return 0;
    }

    @Override
    public int getDefaultLayout() {
        // Any path that asks for a layout resource fails, because the view comes only from
        // buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EpoxyModel<MissionActiveCenterGroup> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MissionActiveCenterGroupModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        MissionActiveCenterGroupModel that = (MissionActiveCenterGroupModel) object;
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives (super.hashCode() * 28629151 + list hash) * 31 with wraparound; for example, base
        // 1 and list hash 10 give 28629161 * 31 = 887503991.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (models != null ? models.hashCode() : 0);
        result = 31 * result + 0;
        return result;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so in a grid of 3 spans this model takes all 3 and sits
        // alone on its row.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "MissionActiveCenterGroupModel_{" +
                "models_List=" + models +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalHeightVisible, int totalWidthVisible, MissionActiveCenterGroup object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible,
                totalWidthVisible, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         final MissionActiveCenterGroup view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public MissionActiveCenterGroupModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MissionActiveCenterGroupModel id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public MissionActiveCenterGroupModel id(@Nullable CharSequence arg0, long arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public MissionActiveCenterGroupModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MissionActiveCenterGroupModel id(long arg0, long arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public MissionActiveCenterGroupModel id(Number... arg0) {
        super.id(arg0);
        return this;
    }

    @Override
    public MissionActiveCenterGroupModel show() {
        super.show();
        return this;
    }

    @Override
    public MissionActiveCenterGroupModel show(boolean arg0) {
        super.show(arg0);
        return this;
    }

    @Override
    public MissionActiveCenterGroupModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MissionActiveCenterGroupModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
        super.spanSizeOverride(arg0);
        return this;
    }
}
