/*
 * Drives a full-width check-in row in an Epoxy list: a required CheckIn, a day position that
 * defaults to 0 and an optional callback that takes a CheckInDay are carried onto a
 * MissionCheckInItem view. The setters call onMutation, addTo insists that sign was given, and
 * bind writes sign, the listener and setCurrentDay before handlePostBind calls refresh. A rebind
 * against an earlier model of this class re-applies only values that differ. unbind clears the
 * listener and removes everything pending on the view's handler. Equality and hashing cover sign,
 * todayPosition and whether a listener is set.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import app.reader.model.CheckIn;
import app.reader.model.CheckInDay;

public final class MissionCheckInItemModel extends EpoxyModel implements GeneratedModel<MissionCheckInItem> {
    /**
     * Required; set through sign(...) so the flag and mutation check run.
     */
    public CheckIn sign;
    /**
     * Only bit 0, for sign, is used; todayPosition and checkInListener are optional and not
     * tracked.
     */
    public final BitSet requiredFlags = new BitSet(3);
    /**
     * Passed to setCurrentDay on the view; compared directly in equals, so any change forces a
     * rebind.
     */
    public int todayPosition = 0;
    /**
     * Optional; a full bind hands a null value to the view as is.
     */
    public Function1<? super CheckInDay, Unit> checkInListener = null;

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, MissionCheckInItem missionCheckInItem, int position) {
        // With debug validation on, throws if the hash changed since addTo, as after a setter call
        // on an added model.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(MissionCheckInItem missionCheckInItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after sign, the listener and the current day are set, so the view refreshes once
        // from complete state.
        missionCheckInItem.refresh();
    }

    @Override
    public void bind(Object object) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) object;
        super.bind(missionCheckInItem);
        // A field write; the view picks it up in refresh during handlePostBind.
        missionCheckInItem.sign = this.sign;
        missionCheckInItem.setCheckInListener(this.checkInListener);
        // Runs after the sign field and listener are set.
        missionCheckInItem.setCurrentDay(this.todayPosition);
    }

    @Override
    public View buildView(ViewGroup parent) {
        MissionCheckInItem missionCheckInItem = new MissionCheckInItem(parent.getContext());
        // MATCH_PARENT width, WRAP_CONTENT height.
        missionCheckInItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionCheckInItem;
    }

    public MissionCheckInItemModel sign(CheckIn sign) {
        this.requiredFlags.set(0);
        // With debug validation on, onMutation rejects changes once the model has been added.
        onMutation();
        this.sign = sign;
        return this;
    }

    /**
     * No required flag, so an unset position stays 0 and addTo still succeeds.
     */
    public MissionCheckInItemModel todayPosition(int todayPosition) {
        onMutation();
        this.todayPosition = todayPosition;
        return this;
    }

    public MissionCheckInItemModel checkInListener(Function1<? super CheckInDay, Unit> checkInListener) {
        onMutation();
        this.checkInListener = checkInListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash for the bind checks; the required check comes after the model is added,
        // so a missing sign throws during the build.
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for sign");
        }
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the whole grid row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * A fixed id, so only one of these can appear in a build without an id clash.
     */
    public MissionCheckInItemModel withMissionCheckInId() {
        super.id("missionCheckIn");
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionCheckInItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MissionCheckInItemModel that = (MissionCheckInItemModel) o;
        CheckIn sign = this.sign;
        // Null-safe: two null signs are equal, and one null sign is unequal to any non-null one.
        if (sign != null ? !sign.equals(that.sign) : that.sign != null) {
            return false;
        }
        if (this.todayPosition != that.todayPosition) {
            return false;
        }
        // Listeners are only compared by whether they are set.
        return (this.checkInListener == null) == (that.checkInListener == null);
    }

    @Override
    public int hashCode() {
        // The four "+ 0" steps only multiply; a base of 1 yields 31^5 = 28629151.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        CheckIn sign = this.sign;
        // Example: base 1, null sign, position 2 gives (2 + 28629151 * 31) * 31 = 27512614173,
        // which wraps in int to 1742810397; a set listener then adds 1 for 1742810398.
        int hashCode = (this.todayPosition + ((result + (sign != null ? sign.hashCode() : 0)) * 31)) * 31;
        return hashCode + (this.checkInListener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * The id overloads return EpoxyModel, so sign(...), todayPosition(...) and
     * checkInListener(...) must come earlier in a chain.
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
        // Casts to MissionCheckInItem; another view type throws ClassCastException.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionCheckInItem) view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (MissionCheckInItem) view);
    }

    @Override
    public EpoxyModel reset() {
        // Everything returns to its start state: the flag is cleared, sign is null, the position
        // is 0 and there is no listener.
        this.requiredFlags.clear();
        this.sign = null;
        this.todayPosition = 0;
        this.checkInListener = null;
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
        // The listener is not printed.
        return "MissionCheckInItemModel_{sign_WelfareSign=" + this.sign + ", todayPosition_Int=" + this.todayPosition + "}" + super.toString();
    }

    @Override
    public void unbind(Object object) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) object;
        super.unbind(missionCheckInItem);
        missionCheckInItem.setCheckInListener(null);
        // A null token makes Handler.removeCallbacksAndMessages drop every pending Runnable and
        // message, so nothing queued for the old binding runs on the recycled view.
        missionCheckInItem.handler.removeCallbacksAndMessages(null);
    }

    // Against a previous model of the same type, only the changed properties are applied.
    @Override
    public void bind(Object object, EpoxyModel previouslyBoundModel) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) object;
        // Any other kind of previous model gets the full three-step bind.
        if (!(previouslyBoundModel instanceof MissionCheckInItemModel)) {
            super.bind(missionCheckInItem);
            missionCheckInItem.sign = this.sign;
            missionCheckInItem.setCheckInListener(this.checkInListener);
            missionCheckInItem.setCurrentDay(this.todayPosition);
            return;
        }
        MissionCheckInItemModel missionCheckInItemModel = (MissionCheckInItemModel) previouslyBoundModel;
        super.bind(missionCheckInItem);
        CheckIn sign = this.sign;
        // The sign is assigned only when it differs by equals; refresh in handlePostBind still
        // runs either way.
        if (sign != null ? !sign.equals(missionCheckInItemModel.sign) : missionCheckInItemModel.sign != null) {
            missionCheckInItem.sign = this.sign;
        }
        Function1<? super CheckInDay, Unit> checkInListener = this.checkInListener;
        // Re-set only when the listener turns from null to non-null or back; a different non-null
        // listener leaves the view's current one.
        if ((checkInListener == null) != (missionCheckInItemModel.checkInListener == null)) {
            missionCheckInItem.setCheckInListener(checkInListener);
        }
        int todayPosition = this.todayPosition;
        // setCurrentDay is called only when the position really changed, for example 2 to 3, and
        // not on a rebind caused by another value.
        if (todayPosition != missionCheckInItemModel.todayPosition) {
            missionCheckInItem.setCurrentDay(todayPosition);
        }
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    /**
     * Like the other overrides here, this forwards to the base class and returns this for
     * chaining.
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
