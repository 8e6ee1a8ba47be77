/*
 * Places a full-width group of ad entries in an Epoxy list by carrying a required List of AdConfig
 * and an optional callback that receives such a list onto a MissionAdsGroupItem view. The setters
 * record values and call onMutation, addTo insists the list was given, and bind sets the listener
 * and then the list before handlePostBind calls updateViews. A rebind against an earlier model of
 * this class re-applies only values that differ, and unbind clears the listener. Equality compares
 * the list by List.equals, but for the listener it compares only whether one is set.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import app.reader.model.AdConfig;

public final class MissionAdsGroupItemModel extends EpoxyModel implements GeneratedModel<MissionAdsGroupItem> {
    /**
     * Stored by reference; set it through list(...) so the required flag and mutation check run.
     */
    public List<AdConfig> list;
    /**
     * Only bit 0 is used, marking that list(...) was called; reset clears it.
     */
    public final BitSet requiredFlags = new BitSet(2);
    /**
     * Optional; a null value reaches the view as a null listener on a full bind.
     */
    public Function1<? super List<AdConfig>, Unit> listener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MissionAdsGroupItem missionAdsGroupItem, int position) {
        // With debug validation on, throws when the hash no longer matches the one recorded at
        // addTo, which also happens if the list's contents were changed after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(MissionAdsGroupItem missionAdsGroupItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after the listener and list are in place, so the view redraws once from both.
        missionAdsGroupItem.updateViews();
    }

    @Override
    public void bind(Object object) {
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) object;
        super.bind(missionAdsGroupItem);
        missionAdsGroupItem.setListener(this.listener);
        // A field write with no redraw of its own; the view shows the list only after updateViews
        // in handlePostBind.
        missionAdsGroupItem.list = this.list;
    }

    @Override
    public View buildView(ViewGroup parent) {
        MissionAdsGroupItem missionAdsGroupItem = new MissionAdsGroupItem(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height, so the group spans the list and grows with
        // its entries.
        missionAdsGroupItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionAdsGroupItem;
    }

    public MissionAdsGroupItemModel list(List<AdConfig> list) {
        this.requiredFlags.set(0);
        // With debug validation on, onMutation throws for a model already added to a controller.
        onMutation();
        this.list = list;
        return this;
    }

    public MissionAdsGroupItemModel listener(Function1<? super List<AdConfig>, Unit> function1) {
        onMutation();
        this.listener = function1;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash used by the bind checks; the model is already added when the
        // missing-list check throws.
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for list");
        }
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The group always fills every column of a grid row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * The id is a fixed string, so two of these models in one build would share an id.
     */
    public MissionAdsGroupItemModel withMissionPointWallId() {
        super.id("MissionPointWallItemModel_");
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionAdsGroupItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MissionAdsGroupItemModel that = (MissionAdsGroupItemModel) o;
        List<AdConfig> list = this.list;
        // List.equals compares element by element, so two distinct lists with equal AdConfig
        // entries count as equal.
        if (list != null ? !list.equals(that.list) : that.list != null) {
            return false;
        }
        // Listeners are only compared by whether they are set.
        return (this.listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        // The four "+ 0" steps only multiply, so a base hash of 1 becomes 31^5 = 28629151.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        List<AdConfig> list = this.list;
        // Example: base 1, an empty list (List.hashCode 1), no listener gives (28629151 + 1) * 31
        // = 887503712, and the final step adds 0.
        int hashCode = (result + (list != null ? list.hashCode() : 0)) * 31;
        return hashCode + (this.listener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * These id overloads return EpoxyModel, so list(...) and listener(...) must come before them
     * in a chain.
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
        // The cast fails with ClassCastException for a view of any other type.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionAdsGroupItem) view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (MissionAdsGroupItem) view);
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the flag makes addTo throw again until list(...) is called anew.
        this.requiredFlags.clear();
        this.list = null;
        this.listener = null;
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
        // Only the list is printed; the listener is left out.
        return "MissionAdsGroupItemModel_{list_List=" + this.list + "}" + super.toString();
    }

    @Override
    public void unbind(Object object) {
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) object;
        super.unbind(missionAdsGroupItem);
        // Only the listener is cleared; the list reference stays on the view until the next bind.
        missionAdsGroupItem.setListener(null);
    }

    // Against a previous model of the same type, only the changed properties are applied.
    @Override
    public void bind(Object object, EpoxyModel previouslyBoundModel) {
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) object;
        // Any other kind of previous model gets the full bind, listener first and then list.
        if (!(previouslyBoundModel instanceof MissionAdsGroupItemModel)) {
            super.bind(missionAdsGroupItem);
            missionAdsGroupItem.setListener(this.listener);
            missionAdsGroupItem.list = this.list;
            return;
        }
        MissionAdsGroupItemModel missionAdsGroupItemModel = (MissionAdsGroupItemModel) previouslyBoundModel;
        super.bind(missionAdsGroupItem);
        Function1<? super List<AdConfig>, Unit> listener = this.listener;
        // The listener changes only when it turns from null to non-null or back, since that is all
        // equals compares.
        if ((listener == null) != (missionAdsGroupItemModel.listener == null)) {
            missionAdsGroupItem.setListener(listener);
        }
        List<AdConfig> list = this.list;
        List<AdConfig> list2 = missionAdsGroupItemModel.list;
        // When the new list equals the old one element by element, the view keeps its earlier list
        // reference; handlePostBind then still calls updateViews.
        if (list != null ? !list.equals(list2) : list2 != null) {
            missionAdsGroupItem.list = this.list;
        }
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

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
