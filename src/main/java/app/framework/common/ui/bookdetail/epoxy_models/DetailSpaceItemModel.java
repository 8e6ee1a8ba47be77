/*
 * Represents a spacer row on the book detail list: it inflates the book_detail_item_space layout
 * and carries no data of its own. It extends BookDetailEpoxyModelA; each override here defers to
 * that class or to Epoxy and returns this with the Epoxy return type. Because equals and hashCode
 * add no fields, two spacer models are equal whenever their inherited state is equal.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

public final class DetailSpaceItemModel extends BookDetailEpoxyModelA implements GeneratedModel<View> {
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, View obj, int i) {
        View view = obj;
        // Epoxy throws with this message if the model changed after it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No required fields exist, so only Epoxy's debug bookkeeping is enabled.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(View obj, int i) {
        View view = obj;
        // Nothing is bound after this check; the layout is static.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public final DetailSpaceItemModel setSpaceItemId() {
        // The id is a fixed string, so every spacer created this way shares it.
        super.id("detailSpaceItem BookHeader");
        return this;
    }

    /**
     * Same as spanSizeOverride but returns this class's type for chaining.
     */
    public final DetailSpaceItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailSpaceItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ((DetailSpaceItemModel) obj).getClass();
        // No own fields to compare, so the result rests on the inherited equals.
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // Unlike the models built in code, this one inflates a layout resource.
        return R.layout.book_detail_item_space;
    }

    @Override
    public final int hashCode() {
        // The zero terms only scale the inherited hash by 31 four times, which keeps it consistent
        // with equals.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        // Changing the layout is allowed here because the view comes from a resource.
        super.layout(i);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, View obj) {
        super.onVisibilityChanged(f, f2, i, i2, obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, View obj) {
        super.onVisibilityStateChanged(i, obj);
    }

    @Override
    public final EpoxyModel reset() {
        // There are no own fields to clear.
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        return "DetailSpaceItem_{}" + super.toString();
    }

    @Override
    public final void unbind(View obj) {
        // There are no listeners or fields to clear on unbind.
        super.unbind(obj);
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
