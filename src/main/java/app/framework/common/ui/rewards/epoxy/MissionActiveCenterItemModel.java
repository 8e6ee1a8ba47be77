/*
 * Epoxy model for a MissionActiveCenterItem view that it builds in code, one per ActivityBean,
 * spanning the full row. It carries a required ActivityBean, checked in addTo, and an optional
 * callback taking an Integer and a String, which the view receives through
 * setToActiveCenterListener. Binding assigns the bean straight to the view's public field, and
 * handlePostBind then validates and calls updateViews on the view. A rebind against a previous
 * model of this class pushes only the parts that changed. The listener counts as changed only when
 * it goes from set to unset or back.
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

import java.util.BitSet;

import app.reader.model.ActivityBean;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MissionActiveCenterItemModel extends EpoxyModel<MissionActiveCenterItem>
        implements GeneratedModel<MissionActiveCenterItem> {
    // bit 0 is set once the activity bean has been assigned
    public final BitSet requiredFlags = new BitSet(2);
    public ActivityBean activityBean;
    /**
     * Compared and hashed only by whether it is null, never by identity.
     */
    public Function2<? super Integer, ? super String, Unit> toActiveCenterListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model is added and validated, so a missing bean throws from inside the
        // controller's build.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for activityBean");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, MissionActiveCenterItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(MissionActiveCenterItem previouslyBoundModel, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after every bind, full or partial, once validation passes; bind itself only writes
        // activityBean as a plain field.
        previouslyBoundModel.updateViews();
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> reset() {
        // Clears the required flag too, so a reused model must get activityBean again before
        // addTo.
        requiredFlags.clear();
        activityBean = null;
        toActiveCenterListener = null;
        super.reset();
        return this;
    }

    @Override
    public View buildView(@NonNull ViewGroup parent) {
        // Width fills the parent and height wraps the content.
        MissionActiveCenterItem view = new MissionActiveCenterItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(@NonNull MissionActiveCenterItem view) {
        super.bind(view);
        // Direct field write with no setter; the post-bind hook follows it with updateViews.
        view.activityBean = activityBean;
        view.setToActiveCenterListener(toActiveCenterListener);
    }

    @Override
    public void bind(@NonNull final MissionActiveCenterItem view, @NonNull EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof MissionActiveCenterItemModel)) {
            super.bind(view);
            view.activityBean = activityBean;
            view.setToActiveCenterListener(toActiveCenterListener);
        } else {
            MissionActiveCenterItemModel prev = (MissionActiveCenterItemModel) previousModel;
            super.bind(view);
            // The bean is reassigned only when it differs by equals, null-safe; an equal bean from
            // a new instance leaves the field untouched.
            if (activityBean != null ? !activityBean.equals(prev.activityBean) : prev.activityBean != null) {
                view.activityBean = activityBean;
            }
            // Only a change in whether a listener is set calls the setter; replacing one non-null
            // listener with another leaves the earlier one on the view.
            if ((toActiveCenterListener == null) != (prev.toActiveCenterListener == null)) {
                view.setToActiveCenterListener(toActiveCenterListener);
            }
        }
    }

    @Override
    public void unbind(MissionActiveCenterItem view) {
        super.unbind(view);
        // Drops the callback on recycle so a pooled view does not hold it.
        view.setToActiveCenterListener(null);
    }

    public MissionActiveCenterItemModel withDefaultId(String id) {
        // The caller supplies the id, unlike the group model's fixed one, so each item can carry
        // its own id for diffing.
        super.id(id);
        return this;
    }

    public MissionActiveCenterItemModel activityBean(@NonNull ActivityBean activityBean) {
        // Marks the required value as supplied; onMutation throws if the model was already added
        // to a controller.
        requiredFlags.set(0);
        onMutation();
        this.activityBean = activityBean;
        return this;
    }

    public MissionActiveCenterItemModel toActiveCenterListener(@NonNull Function2<? super Integer, ? super String, Unit> toActiveCenterListener) {
        // Leaves requiredFlags alone: the listener is optional, and addTo checks only bit 0.
        onMutation();
        this.toActiveCenterListener = toActiveCenterListener;
        return this;
    }

    @Override
    public int getViewType() {
        // 0 makes Epoxy derive a view type from the model class, since no layout id exists.
        return 0;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MissionActiveCenterItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        MissionActiveCenterItemModel that = (MissionActiveCenterItemModel) object;
        if (activityBean != null ? !activityBean.equals(that.activityBean) : that.activityBean != null) {
            return false;
        }
        // Two models with different non-null callbacks compare equal when their beans match.
        if ((toActiveCenterListener == null) != (that.toActiveCenterListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives (super.hashCode() * 28629151 + bean hash) * 31 plus 1 if a listener is set, else
        // plus 0; for example, base 1, bean hash 10 and a listener give 887503991 + 1 = 887503992.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (activityBean != null ? activityBean.hashCode() : 0);
        result = 31 * result + (toActiveCenterListener != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full span count, so the item fills its row in any grid.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "MissionActiveCenterItemModel_{" +
                "activityBean_ActAll=" + activityBean +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalHeightVisible, int totalWidthVisible, MissionActiveCenterItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible,
                totalWidthVisible, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         final MissionActiveCenterItem view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> id(@Nullable CharSequence arg0, long arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> id(long arg0, long arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> id(Number... arg0) {
        super.id(arg0);
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> show(boolean arg0) {
        super.show(arg0);
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<MissionActiveCenterItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
        super.spanSizeOverride(arg0);
        return this;
    }
}
