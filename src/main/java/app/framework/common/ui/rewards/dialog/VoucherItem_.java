/*
 * Describes a voucher row for Epoxy lists that carries one int, amount, and binds through a
 * ViewBindingHolder to the same dialog_checkin_prize_item layout as the prize row. amount takes
 * part in equals and hashCode, so Epoxy's diffing treats vouchers with different amounts as
 * changed content. The bind hooks also reject any change to amount after addTo. Setters must run
 * before the model is added, and reset returns amount to 0 so the model can be reused.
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

public class VoucherItem_ extends VoucherItem
        implements GeneratedModel<ViewBindingHolder> {

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, ViewBindingHolder model, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public VoucherItem_ withDefaultId() {
        // Fixed string id: every voucher built this way gets the same id, so two of them in one
        // build would share it.
        super.id("voucherItem");
        return this;
    }

    public VoucherItem_ amount(int premium) {
        // Runs before the write and throws if this model has already been added to a controller,
        // which keeps amount fixed once Epoxy has recorded the hash.
        onMutation();
        this.amount = premium;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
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
        if (!(o instanceof VoucherItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // The cast is valid because the instanceof check passed; amount is the only field compared
        // beyond the base state.
        VoucherItem that = (VoucherItem_) o;
        return amount == that.amount;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.dialog_checkin_prize_item;
    }

    @Override
    public VoucherItem_ reset() {
        // Cleared before super.reset so the model returns to its default of 0 along with the base
        // fields.
        amount = 0;
        super.reset();
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public int hashCode() {
        // Equals super.hashCode() * 28629151 + amount with int wraparound; for example, base hash
        // 1 and amount 5 give 28629156, so amounts 5 and 6 always hash differently for the same
        // base.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + amount;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         final ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public VoucherItem_ layout(@LayoutRes int arg0) {
        // These overrides call the base method and return this, so chains such as
        // id(...).amount(3) keep the VoucherItem_ type.
        super.layout(arg0);
        return this;
    }

    @Override
    public VoucherItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public VoucherItem_ id(long arg0, long arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public VoucherItem_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public VoucherItem_ id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public VoucherItem_ id(@Nullable CharSequence arg0, long arg1) {
        super.id(arg0, arg1);
        return this;
    }

    @Override
    public VoucherItem_ id(Number... arg0) {
        super.id(arg0);
        return this;
    }

    @Override
    public VoucherItem_ show() {
        super.show();
        return this;
    }

    @Override
    public VoucherItem_ show(boolean arg0) {
        super.show(arg0);
        return this;
    }

    @Override
    public VoucherItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public VoucherItem_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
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
        // The text labels the amount value as premium.
        return "VoucherItem_{" +
                "premium=" + amount +
                "}" + super.toString();
    }
}
