/*
 * Shows one full-width ad row in an Epoxy list by carrying an AdConfig and an optional click
 * callback onto a MissionAdItem view. The setters record values and call onMutation, addTo then
 * requires the ad to be set, and bind copies the values onto the view before handlePostBind
 * redraws it through updateViews. When Epoxy rebinds against an earlier model of this class, only
 * values that differ are pushed again. unbind drops the callback so a recycled view keeps no old
 * listener, and equality and hashing cover the ad plus only whether a callback exists.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import app.reader.model.AdConfig;

public final class MissionAdItemModel extends EpoxyModel implements GeneratedModel<MissionAdItem> {
    /**
     * Read by bind, equals and hashCode; set it through adConfig(...), since a direct write skips
     * both the required flag and the mutation check.
     */
    public AdConfig adConfig;
    /**
     * Only bit 0 is used: adConfig(...) sets it, addTo checks it and reset clears it.
     */
    public final BitSet requiredFlags = new BitSet(2);
    /**
     * Optional and not tracked in requiredFlags; when left null, bind hands the view a null
     * listener.
     */
    public Function1<? super AdConfig, Unit> adClickedListener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MissionAdItem missionAdItem, int position) {
        // With Epoxy debug validation on, this throws if the hash differs from the one recorded in
        // addTo, meaning a setter ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(MissionAdItem missionAdItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has put every value on the view, so the view rebuilds its content once
        // from complete state.
        missionAdItem.updateViews();
    }

    @Override
    public void bind(Object object) {
        MissionAdItem missionAdItem = (MissionAdItem) object;
        super.bind(missionAdItem);
        // A plain field write, so the new ad appears only after updateViews runs in
        // handlePostBind.
        missionAdItem.ad = this.adConfig;
        missionAdItem.setAdClickedListener(this.adClickedListener);
    }

    @Override
    public View buildView(ViewGroup parent) {
        MissionAdItem missionAdItem = new MissionAdItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the list's width and sizes
        // its height to its content.
        missionAdItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionAdItem;
    }

    public MissionAdItemModel adConfig(AdConfig ad_AdConfig) {
        this.requiredFlags.set(0);
        // With debug validation on, onMutation rejects changes to a model that is already added,
        // so setters belong before addTo.
        onMutation();
        this.adConfig = ad_AdConfig;
        return this;
    }

    public MissionAdItemModel adClickedListener(Function1<? super AdConfig, Unit> adClickedListener) {
        onMutation();
        this.adClickedListener = adClickedListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the current hash for the later bind checks; the required check follows, so a
        // missing ad throws during the controller's build.
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for ad");
        }
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource; layout(int) below refuses
        // for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes this row take every column in a grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * Unlike the id overloads below, this returns MissionAdItemModel, so adConfig(...) and
     * adClickedListener(...) can still follow it in a chain.
     */
    public MissionAdItemModel withStringId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionAdItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MissionAdItemModel that = (MissionAdItemModel) o;
        AdConfig ad_AdConfig = this.adConfig;
        if (ad_AdConfig != null ? !ad_AdConfig.equals(that.adConfig) : that.adConfig != null) {
            return false;
        }
        // Listeners are only compared by whether they are set.
        return (this.adClickedListener == null) == (that.adClickedListener == null);
    }

    @Override
    public int hashCode() {
        // The four "+ 0" steps only multiply; with a base hash of 1 this gives 31^5 = 28629151,
        // and larger bases wrap around in int arithmetic.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        AdConfig adConfig = this.adConfig;
        // Example: base 1, null ad, listener set gives (28629151 + 0) * 31 = 887503681, and the
        // final step adds 1 for 887503682.
        int hashCode = (result + (adConfig != null ? adConfig.hashCode() : 0)) * 31;
        return hashCode + (this.adClickedListener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * The id overloads return EpoxyModel, so a chain that continues after them can no longer reach
     * this class's setters.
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
        // The cast throws ClassCastException if Epoxy passes a view that is not a MissionAdItem.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionAdItem) view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (MissionAdItem) view);
    }

    @Override
    public EpoxyModel reset() {
        // With the flag cleared, a reset model must get adConfig(...) again before addTo accepts
        // it.
        this.requiredFlags.clear();
        this.adConfig = null;
        this.adClickedListener = null;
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
        return "MissionAdItemModel_{ad_AdConfig=" + this.adConfig + "}" + super.toString();
    }

    @Override
    public void unbind(Object object) {
        MissionAdItem missionAdItem = (MissionAdItem) object;
        super.unbind(missionAdItem);
        // Only the listener is cleared; the ad field stays on the view until the next bind
        // overwrites it.
        missionAdItem.setAdClickedListener(null);
    }

    // Against a previous model of the same type, only the changed properties are applied.
    @Override
    public void bind(Object object, EpoxyModel previouslyBoundModel) {
        MissionAdItem missionAdItem = (MissionAdItem) object;
        // Any other kind of previous model gets the same full bind as bind(Object).
        if (!(previouslyBoundModel instanceof MissionAdItemModel)) {
            super.bind(missionAdItem);
            missionAdItem.ad = this.adConfig;
            missionAdItem.setAdClickedListener(this.adClickedListener);
            return;
        }
        MissionAdItemModel missionAdItemModel = (MissionAdItemModel) previouslyBoundModel;
        // handlePostBind still follows this path, so updateViews runs even when nothing below
        // changes.
        super.bind(missionAdItem);
        AdConfig ad_AdConfig = this.adConfig;
        if (ad_AdConfig != null ? !ad_AdConfig.equals(missionAdItemModel.adConfig) : missionAdItemModel.adConfig != null) {
            missionAdItem.ad = this.adConfig;
        }
        Function1<? super AdConfig, Unit> adClickedListener = this.adClickedListener;
        // The listener is set again only when it turns from null to non-null or back; a different
        // non-null listener keeps the one already on the view.
        if ((adClickedListener == null) != (missionAdItemModel.adClickedListener == null)) {
            missionAdItem.setAdClickedListener(adClickedListener);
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
