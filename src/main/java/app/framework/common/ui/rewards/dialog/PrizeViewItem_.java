/*
 * Describes one prize row for Epoxy lists, bound to a ViewBindingHolder and inflated from the
 * dialog_checkin_prize_item layout. It adds no state of its own, so equals and hashCode defer to
 * PrizeViewItem. The chainable overrides only narrow the return type, so calls such as
 * id(...).show() keep the PrizeViewItem_ type. The pre- and post-bind hooks compare the model's
 * hash with the one recorded when addTo ran, so Epoxy throws on a change made after adding,
 * whether before binding or during bind.
 */
package app.framework.common.ui.rewards.dialog;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

public class PrizeViewItem_ extends PrizeViewItem
        implements GeneratedModel<ViewBindingHolder> {

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, ViewBindingHolder model, int position) {
        // Throws an ImmutableModelException when debug validation is on and hashCode differs from
        // the value taken at addTo; only the hash is checked, not individual fields.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the controller and the current hash that both bind hooks later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder _b, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Uses instanceof rather than a class check, so a subclass of PrizeViewItem_ can compare
        // equal when the base state matches.
        if (!(o instanceof PrizeViewItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        // VoucherItem_ inflates this same layout.
        return R.layout.dialog_checkin_prize_item;
    }

    @Override
    public PrizeViewItem_ reset() {
        super.reset();
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Each step multiplies by 31 and adds nothing, so the result is super.hashCode() times
        // 31^5 = 28629151, with int wraparound; for example, a base hash of 2 gives 57258302.
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        return _result;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         final ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PrizeViewItem_ layout(@LayoutRes int arg0) {
        super.layout(arg0);
        return this;
    }

    @Override
    public PrizeViewItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PrizeViewItem_ id(long arg0, long arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public PrizeViewItem_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PrizeViewItem_ id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public PrizeViewItem_ id(@Nullable CharSequence arg0, long arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public PrizeViewItem_ id(Number... arg0) {
        super.id(arg0);
        return this;
    }

    @Override
    public PrizeViewItem_ show() {
        super.show();
        return this;
    }

    @Override
    public PrizeViewItem_ show(boolean arg0) {
        super.show(arg0);
        return this;
    }

    @Override
    public PrizeViewItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public PrizeViewItem_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
        super.spanSizeOverride(arg0);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalHeightVisible, int totalWidthVisible, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible,
                totalWidthVisible, object);
    }

    @Override
    public String toString() {
        return "PrizeViewItem_{prize=null}" + super.toString();
    }
}
