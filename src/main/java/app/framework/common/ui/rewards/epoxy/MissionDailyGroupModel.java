/*
 * Represents a full-width Epoxy row, MissionDailyGroup, that holds two lists of nested Epoxy
 * models, once models and daily models, both of which must be set. The setters record values and
 * call onMutation, addTo checks both, and bind passes the once list, clears the daily listener and
 * then passes the daily list before handlePostBind calls updateViews. Equality and hashing use
 * List.equals and List.hashCode, which reach each nested model's own equals and hashCode, so a
 * change in any child counts as a change of the group. A rebind against an earlier model of this
 * class re-applies only the lists that differ.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

public final class MissionDailyGroupModel extends EpoxyModel implements GeneratedModel<MissionDailyGroup> {
    /**
     * Bit 0 of requiredFlags tracks it; compared by List.equals, so the contents matter and not
     * the reference.
     */
    public List<? extends EpoxyModel<?>> onceModels;
    /**
     * Bit 1 of requiredFlags tracks it.
     */
    public List<? extends EpoxyModel<?>> dailyModels;
    /**
     * Bits 0 and 1 are used, for onceModels and dailyModels; bit 2 is never set.
     */
    public final BitSet requiredFlags = new BitSet(3);

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, MissionDailyGroup missionDailyGroup, int position) {
        // With debug validation on, throws if the hash changed since addTo; because the hash reads
        // every nested model, changing a child after adding also trips it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(MissionDailyGroup missionDailyGroup, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after both lists are on the view, so it redraws once from both.
        missionDailyGroup.updateViews();
    }

    @Override
    public void bind(Object object) {
        MissionDailyGroup missionDailyGroup = (MissionDailyGroup) object;
        super.bind(missionDailyGroup);
        missionDailyGroup.setOnceModels(this.onceModels);
        // The daily listener is cleared between the two list setters on every full bind.
        missionDailyGroup.setDailyListener(null);
        missionDailyGroup.setDailyModels(this.dailyModels);
    }

    @Override
    public View buildView(ViewGroup parent) {
        MissionDailyGroup missionDailyGroup = new MissionDailyGroup(parent.getContext());
        // MATCH_PARENT width, WRAP_CONTENT height.
        missionDailyGroup.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionDailyGroup;
    }

    public MissionDailyGroupModel withMissionGroupId() {
        // A fixed id, so a second group in the same build would share it.
        super.id("missionGroup");
        return this;
    }

    /**
     * The reference is kept as given.
     */
    public MissionDailyGroupModel onceModels(List<? extends EpoxyModel<?>> onceModels) {
        this.requiredFlags.set(0);
        // With debug validation on, onMutation throws for a model already added.
        onMutation();
        this.onceModels = onceModels;
        return this;
    }

    /**
     * Kept by reference as well, so later edits to the list change this model's hash.
     */
    public MissionDailyGroupModel dailyModels(List<? extends EpoxyModel<?>> dailyModels) {
        this.requiredFlags.set(1);
        onMutation();
        this.dailyModels = dailyModels;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash for the bind checks; the checks below run in order, so with both lists
        // missing only the once-models error is thrown.
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setOnceModels");
        } else if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setDailyModels");
        }
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The group always fills the whole grid row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionDailyGroupModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MissionDailyGroupModel that = (MissionDailyGroupModel) o;
        List<? extends EpoxyModel<?>> list = this.onceModels;
        // Null-safe: both null is equal; otherwise List.equals compares the nested models
        // pairwise.
        if (list != null ? !list.equals(that.onceModels) : that.onceModels != null) {
            return false;
        }
        List<? extends EpoxyModel<?>> list2 = this.dailyModels;
        if (list2 != null ? !list2.equals(that.dailyModels) : that.dailyModels != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four "+ 0" steps only multiply; base 1 gives 28629151.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        List<? extends EpoxyModel<?>> list = this.onceModels;
        int hashCode = (result + (list != null ? list.hashCode() : 0)) * 31;
        List<? extends EpoxyModel<?>> list2 = this.dailyModels;
        // Example: base 1, two empty lists gives (28629151 + 1) * 31 = 887503712, plus 1 is
        // 887503713, and * 31 is 27512615103, which wraps in int to 1742811327.
        return (hashCode + (list2 != null ? list2.hashCode() : 0)) * 31;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * The id overloads return EpoxyModel, so onceModels(...) and dailyModels(...) must come before
     * them in a chain.
     */
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        // Casts to MissionDailyGroup; any other view type throws ClassCastException.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionDailyGroup) view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (MissionDailyGroup) view);
    }

    @Override
    public EpoxyModel reset() {
        // With both flags cleared, addTo requires both lists again.
        this.requiredFlags.clear();
        this.onceModels = null;
        this.dailyModels = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // Prints both lists, which reads the toString of every nested model.
        return "MissionDailyGroupModel_{onceModels_List=" + this.onceModels + ", dailyModels_List=" + this.dailyModels + "}" + super.toString();
    }

    @Override
    public void unbind(Object object) {
        MissionDailyGroup missionDailyGroup = (MissionDailyGroup) object;
        super.unbind(missionDailyGroup);
        // Clears only the daily listener; the lists stay on the view.
        missionDailyGroup.setDailyListener(null);
    }

    // Against a previous model of the same type, only the changed properties are applied.
    @Override
    public void bind(Object object, EpoxyModel previouslyBoundModel) {
        MissionDailyGroup missionDailyGroup = (MissionDailyGroup) object;
        // Any other kind of previous model gets the full bind, including clearing the daily
        // listener.
        if (!(previouslyBoundModel instanceof MissionDailyGroupModel)) {
            super.bind(missionDailyGroup);
            missionDailyGroup.setOnceModels(this.onceModels);
            missionDailyGroup.setDailyListener(null);
            missionDailyGroup.setDailyModels(this.dailyModels);
            return;
        }
        MissionDailyGroupModel missionDailyGroupModel = (MissionDailyGroupModel) previouslyBoundModel;
        super.bind(missionDailyGroup);
        List<? extends EpoxyModel<?>> list = this.onceModels;
        List<? extends EpoxyModel<?>> list2 = missionDailyGroupModel.onceModels;
        // setOnceModels is skipped when the lists are equal element by element, even if they are
        // different list objects.
        if (list != null ? !list.equals(list2) : list2 != null) {
            missionDailyGroup.setOnceModels(this.onceModels);
        }
        List<? extends EpoxyModel<?>> list3 = this.dailyModels;
        List<? extends EpoxyModel<?>> list4 = missionDailyGroupModel.dailyModels;
        // The partial path never calls setDailyListener; handlePostBind still calls updateViews
        // afterwards.
        if (list3 != null ? !list3.equals(list4) : list4 != null) {
            missionDailyGroup.setDailyModels(this.dailyModels);
        }
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    /**
     * Forwards to the base class and returns this for chaining, like the overrides around it.
     */
    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
