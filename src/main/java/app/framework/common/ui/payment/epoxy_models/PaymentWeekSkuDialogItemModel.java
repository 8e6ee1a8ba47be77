/*
 * Describes one full-width list row for Epoxy. The row is a PaymentWeekSkuDialogItem built in
 * code, and the model passes it a SKU, a card list, two indexes and a callback that takes an
 * Integer. A controller fills the model through the chaining setters. addTo then checks that
 * product and cardList were both set. Epoxy later runs handlePreBind, then one of the two bind
 * methods, then handlePostBind, which ends with the view's own bind() once every property is in
 * place. The hash that equals and hashCode produce when the model is added is what the pre-bind
 * and post-bind checks compare against.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.framework.common.ui.payment.SkuWrapper;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import java.util.BitSet;

import app.reader.model.CardItemList;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * A Model representing a {@link PaymentWeekSkuDialogItem}.
 */
public final class PaymentWeekSkuDialogItemModel extends EpoxyModel<PaymentWeekSkuDialogItem>
        implements GeneratedModel<PaymentWeekSkuDialogItem>, PaymentItemModelMarker {

    /**
     * Records which required setters have run: bit 0 for product and bit 1 for cardList. No other
     * bit is read or set here, and reset() clears both.
     */
    public final BitSet assignedFlags = new BitSet(5);
    /**
     * These fields are public. Assigning one directly skips both the flag and onMutation, so
     * product or cardList set that way still fails the check in addTo.
     */
    public SkuWrapper product;
    public CardItemList cardList;
    public int realIndex = 0;
    public int selectPos = 0;
    public Function1<? super Integer, Unit> listener = null;

    @Override
    @NonNull
    public final View buildView(@NonNull ViewGroup parent) {
        // The view is created in code from the parent's context, at full width and content height.
        // This is why getDefaultLayout and layout both throw.
        PaymentWeekSkuDialogItem v = new PaymentWeekSkuDialogItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void handlePreBind(final EpoxyViewHolder holder, final PaymentWeekSkuDialogItem object, final int position) {
        // Throws when this model's hashCode no longer matches the one recorded in addTo, meaning a
        // property changed after the model was handed to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        // The required-field checks run after the model is recorded, and cardList is checked
        // first, so a model missing both fields reports cardList.
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for cardList");
        }
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public final void handlePostBind(final PaymentWeekSkuDialogItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs after bind, so the view's own bind() already sees cardList, the selected
        // position, product, position and listener.
        object.bind();
    }

    @Override
    public final void bind(@NonNull PaymentWeekSkuDialogItem object) {
        super.bind(object);
        object.cardList = cardList;
        object.setSelectedPosition(selectPos);
        object.product = product;
        object.setPosition(realIndex);
        object.setListener(listener);
    }

    /**
     * Only pushes the properties that differ from the previously bound model.
     */
    @Override
    public final void bind(@NonNull PaymentWeekSkuDialogItem object, @NonNull EpoxyModel<?> previouslyBoundModel) {
        // A previous model of another class gives nothing to compare against, so every property is
        // pushed.
        if (!(previouslyBoundModel instanceof PaymentWeekSkuDialogItemModel)) {
            bind(object);
            return;
        }
        PaymentWeekSkuDialogItemModel that = (PaymentWeekSkuDialogItemModel) previouslyBoundModel;
        super.bind(object);
        // This null-safe comparison pushes the new value whenever the two differ, including when
        // only one of them is null.
        if (cardList != null ? !cardList.equals(that.cardList) : that.cardList != null) {
            object.cardList = cardList;
        }
        if (selectPos != that.selectPos) {
            object.setSelectedPosition(selectPos);
        }
        if (product != null ? !product.equals(that.product) : that.product != null) {
            object.product = product;
        }
        if (realIndex != that.realIndex) {
            object.setPosition(realIndex);
        }
        // Only a change between null and non-null is pushed. If one non-null listener replaces
        // another, the view keeps the one set earlier.
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
    }

    @Override
    public final void unbind(@NonNull PaymentWeekSkuDialogItem object) {
        super.unbind(object);
        // Clears the callback so a recycled view no longer calls this model's listener.
        object.setListener(null);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, @NonNull PaymentWeekSkuDialogItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, @NonNull PaymentWeekSkuDialogItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> reset() {
        // After reset both flags are clear again, so product and cardList must be set anew before
        // the next addTo.
        assignedFlags.clear();
        product = null;
        cardList = null;
        realIndex = 0;
        selectPos = 0;
        listener = null;
        super.reset();
        return this;
    }

    /**
     * Takes all {@code totalSpanSize} spans.
     */
    @Override
    public final int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // Ignores position and itemCount, so every row fills its line; for example, a grid of 3
        // spans gets 3.
        return totalSpanSize;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getViewType() {
        // Returns 0 rather than a layout id, because this view has no layout resource.
        return 0;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * This and the other id, show and hide overrides only delegate to the base class and return
     * this, so calls can be chained.
     */
    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<PaymentWeekSkuDialogItem> hide() {
        super.hide();
        return this;
    }

    public final PaymentWeekSkuDialogItemModel setDefaultId() {
        // Every model that uses this default gets the same fixed id.
        super.id("paymentWeekSkuDialogItem");
        return this;
    }

    public final PaymentWeekSkuDialogItemModel product(SkuWrapper product) {
        // A null argument is rejected before the flag is set, so the required-field check in addTo
        // cannot be met with null.
        if (product == null) {
            throw new IllegalArgumentException("product cannot be null");
        }
        assignedFlags.set(0);
        // onMutation runs Epoxy's check that a model is not changed after it has been added to a
        // controller.
        onMutation();
        this.product = product;
        return this;
    }

    public final PaymentWeekSkuDialogItemModel cardList(CardItemList cardList) {
        if (cardList == null) {
            throw new IllegalArgumentException("cardList cannot be null");
        }
        assignedFlags.set(1);
        onMutation();
        this.cardList = cardList;
        return this;
    }

    /**
     * realIndex, selectPos and listener are optional. They set no flag and keep their default
     * values, 0, 0 and null, when never called.
     */
    public final PaymentWeekSkuDialogItemModel realIndex(int realIndex) {
        onMutation();
        this.realIndex = realIndex;
        return this;
    }

    public final PaymentWeekSkuDialogItemModel selectPos(int selectPos) {
        onMutation();
        this.selectPos = selectPos;
        return this;
    }

    public final PaymentWeekSkuDialogItemModel listener(Function1<? super Integer, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final String toString() {
        // The listener is left out of the text.
        return "PaymentWeekSkuDialogItemModel_{"
                + "product_SkuWrapper=" + product
                + ", cardList_CardList=" + cardList
                + ", realIndex_Int=" + realIndex
                + ", selectPos_Int=" + selectPos
                + "}"
                + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentWeekSkuDialogItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentWeekSkuDialogItemModel that = (PaymentWeekSkuDialogItemModel) o;
        if (product != null ? !product.equals(that.product) : that.product != null)
            return false;
        if (cardList != null ? !cardList.equals(that.cardList) : that.cardList != null)
            return false;
        if (realIndex != that.realIndex) {
            return false;
        }
        if (selectPos != that.selectPos) {
            return false;
        }
        // Listeners count as equal whenever both are null or both are non-null, so swapping one
        // lambda for another changes neither equals nor the hash.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts with four slots that each add 0. With a super hash of 1 this gives 31,
        // 961, 29791 and 923521, and the final multiply makes 28629151 before the product hash is
        // added; larger values wrap on int overflow.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (cardList != null ? cardList.hashCode() : 0);
        result = 31 * result + realIndex;
        result = 31 * result + selectPos;
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }
}
