/*
 * Describes one full-width payment banner row for an Epoxy list, building a PaymentBanner view in
 * code rather than from a layout resource. Chained setters store act and two listener callbacks,
 * and each calls onMutation before writing. addTo refuses the model unless act was set since the
 * last reset. Binding copies the stored values onto the view, and the two-argument bind copies
 * only what differs from the previous model, using the same comparisons as equals and hashCode.
 * Visibility callbacks reach the view before the base class handles them, and unbind detaches both
 * listeners.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.elritix.domain.model.ActOperation;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PaymentBannerModel extends EpoxyModel<PaymentBanner> implements GeneratedModel<PaymentBanner> {

    /**
     * Bit 0 records that act was set since the last reset; addTo checks it and reset clears it.
     */
    public final BitSet requiredFlags = new BitSet(3);
    public ActOperation act;
    public Function0<Unit> listener = null;
    public Function1<? super Boolean, Unit> visibleChangeListener = null;

    /**
     * Rejects null at once, so a bad act fails here, while an act that was never set fails later
     * in addTo.
     */
    public final PaymentBannerModel act(ActOperation attr) {
        if (attr == null) {
            throw new IllegalArgumentException("act cannot be null");
        }
        this.requiredFlags.set(0);
        onMutation();
        this.act = attr;
        return this;
    }

    /**
     * Null is accepted and is also what reset restores; bind passes the value to the view as is,
     * null included.
     */
    public final PaymentBannerModel listener(Function0<Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final PaymentBannerModel visibleChangeListener(Function1<? super Boolean, Unit> listener) {
        onMutation();
        this.visibleChangeListener = listener;
        return this;
    }

    /**
     * Same effect as spanSizeOverride under a setter-style name, returning this model so calls can
     * be chained.
     */
    public final PaymentBannerModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // Runs before the view is bound.
    @Override
    public final void handlePreBind(final EpoxyViewHolder holder, final PaymentBanner object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after super.addTo: adding without an act call since the last reset throws.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for act");
        }
    }

    // Runs after the view is bound.
    @Override
    public final void handlePostBind(final PaymentBanner object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

        // Called only after bind has assigned act and both listeners, so the banner sees this
        // model's values when it is bound.
        object.bindBanner();
    }


    /**
     * Uses a fixed string id, so any two banners that both take the default id in one build share
     * that id.
     */
    public final PaymentBannerModel setDefaultId() {
        super.id("paymentBanner");
        return this;
    }


    /**
     * Builds the view in code with full width and wrap-content height; getDefaultLayout and
     * layout(int) throw because there is no layout resource for it.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        PaymentBanner v = new PaymentBanner(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Full bind: writes act straight into the view's field and hands over both listeners, null
     * included.
     */
    @Override
    public final void bind(PaymentBanner object) {
        super.bind(object);
        object.act = act;
        object.setVisibleChangeListener(visibleChangeListener);
        object.setListener(listener);
    }

    /**
     * Partial rebind during diffing. If the previous model is of another type, everything is set
     * as in the one-argument bind. Otherwise act is written only when equals reports a change, and
     * each listener only when it switches between null and non-null. Replacing one non-null
     * listener with another therefore leaves the view holding the earlier one.
     */
    @Override
    public final void bind(PaymentBanner object, EpoxyModel previousModel) {
        if (!(previousModel instanceof PaymentBannerModel)) {
            super.bind(object);
            object.act = act;
            object.setVisibleChangeListener(visibleChangeListener);
            object.setListener(listener);
            return;
        }

        PaymentBannerModel that = (PaymentBannerModel) previousModel;

        super.bind(object);
        if (act != null ? !act.equals(that.act) : that.act != null) {
            object.act = act;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            object.setVisibleChangeListener(visibleChangeListener);
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
    }

    /**
     * Detaches both listeners so a recycled view cannot call back through this model; act stays on
     * the view until the next bind.
     */
    @Override
    public final void unbind(PaymentBanner object) {
        super.unbind(object);
        object.setListener(null);
        object.setVisibleChangeListener(null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns a fixed view type of 0 instead of one derived from a layout, since getDefaultLayout
     * throws.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Checks the same things as the two-argument bind: act by equals and each listener by
     * null-ness only. Two models that differ only in which non-null listener they hold are
     * therefore equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentBannerModel)) return false;
        if (!super.equals(o)) return false;

        PaymentBannerModel that = (PaymentBannerModel) o;

        if (act != null ? !act.equals(that.act) : that.act != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: four zero terms follow the base hash, then act's hash, then 1 or 0 for each
     * listener. With base hash h, act hash a and both listeners set, the result is ((h·31^5 +
     * a)·31 + 1)·31 + 1, wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        int _result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        _result = _result + (act != null ? act.hashCode() : 0);
        _result = 31 * _result + (listener != null ? 1 : 0);
        _result = 31 * _result + (visibleChangeListener != null ? 1 : 0);
        return _result;
    }

    /**
     * Prints act only; the listeners are left out of the text.
     */
    @Override
    public final String toString() {
        return "PaymentBannerModel_{"
                + "act_ActOperation=" + act
                + "}" + super.toString();
    }

    /**
     * Asks the view to log its state on every visibility change, before the base class handles the
     * change.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PaymentBanner view) {
        view.logState();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Passes the visibility state constant to the view's dispatchEvent before the base handling
     * runs.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, PaymentBanner view) {
        view.dispatchEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Always spans the whole row; in a 4-column grid this returns 4 for every position.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * This and the id, show and span overrides below repeat the base call and return this type, so
     * chained calls can still reach the banner setters.
     */
    @Override
    public final PaymentBannerModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final PaymentBannerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final PaymentBannerModel reset() {
        // Clearing the flag means a reused model needs act again before addTo.
        requiredFlags.clear();
        act = null;
        listener = null;
        visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final PaymentBannerModel show() {
        super.show();
        return this;
    }

    @Override
    public final PaymentBannerModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final PaymentBannerModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final PaymentBannerModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final PaymentBannerModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final PaymentBannerModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final PaymentBannerModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final PaymentBannerModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
