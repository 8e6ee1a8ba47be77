/*
 * Represents a full-width score row in an Epoxy list: it holds a BookDetailScoreInfo and a
 * no-argument callback and pushes them into a DetailScoreItem built in code.
 * setBookDetailScoreInfo rejects null and sets the single required bit that addTo checks. Binding
 * copies the score info and listener into the view, assigning only what changed when a previous
 * model of the same class is given, and handlePostBind then calls bindScore so the view draws from
 * the assigned data. equals and hashCode compare the score info by value and the listener only by
 * whether it is null.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import java.util.BitSet;

import kotlin.Unit;

import app.reader.model.BookDetailScoreInfo;

public final class DetailScoreItemModel extends EpoxyModel implements GeneratedModel<DetailScoreItem> {

    /**
     * Only bit 0, for bookDetailScoreInfo, is set or read in this class.
     */
    public final BitSet requiredFields = new BitSet(2);

    public BookDetailScoreInfo bookDetailScoreInfo;

    /**
     * The callback takes no arguments and is passed to the view as is.
     */
    public Function0<Unit> listener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DetailScoreItem obj, int i) {
        DetailScoreItem detailScoreItem = (DetailScoreItem) obj;
        // Epoxy throws with this message if the model changed after it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Without a score info set through its setter, the model cannot be added to a controller.
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for bookDetailScoreInfo");
        }
    }

    @Override
    public void handlePostBind(DetailScoreItem obj, int i) {
        DetailScoreItem detailScoreItem = (DetailScoreItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // bindScore runs after bind has assigned the listener and the score info.
        detailScoreItem.bindScore();
    }

    @Override
    public void bind(Object obj) {
        // Full bind: the listener and score info are assigned unconditionally.
        DetailScoreItem detailScoreItem = (DetailScoreItem) obj;
        super.bind(detailScoreItem);
        detailScoreItem.setListener(this.listener);
        detailScoreItem.bookDetailScoreInfo = this.bookDetailScoreInfo;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        DetailScoreItem detailScoreItem = new DetailScoreItem(viewGroup.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row spans the parent's width and sizes
        // its height to content.
        detailScoreItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return detailScoreItem;
    }

    public final DetailScoreItemModel setBookDetailScoreInfo(BookDetailScoreInfo bookDetailScoreInfo2) {
        // Null throws before the bit is set, so a failed call leaves the model unchanged.
        if (bookDetailScoreInfo2 != null) {
            this.requiredFields.set(0);
            onMutation();
            this.bookDetailScoreInfo = bookDetailScoreInfo2;
            return this;
        }
        throw new IllegalArgumentException("bookDetailScoreInfo cannot be null");
    }

    /**
     * Every call yields the same fixed string id, and Epoxy matches models by id when diffing.
     */
    public final DetailScoreItemModel setCommentAddItemId() {
        super.id("detailCommentAddItem");
        return this;
    }

    public final DetailScoreItemModel setListener(Function0<Unit> callback0) {
        onMutation();
        this.listener = callback0;
        return this;
    }


    /**
     * Same as spanSizeOverride but returns this class's type for chaining.
     */
    public final DetailScoreItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailScoreItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailScoreItemModel detailScoreItemModel = (DetailScoreItemModel) obj;
        detailScoreItemModel.getClass();
        BookDetailScoreInfo bookDetailScoreInfo2 = this.bookDetailScoreInfo;
        // Equal only if the score infos are equal (both null counts as equal) and both listeners
        // are null or both are non-null.
        return (bookDetailScoreInfo2 == null ? detailScoreItemModel.bookDetailScoreInfo == null : bookDetailScoreInfo2.equals(detailScoreItemModel.bookDetailScoreInfo)) && (this.listener == null) == (detailScoreItemModel.listener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returning the total span count makes the row take a whole grid row.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        BookDetailScoreInfo bookDetailScoreInfo2 = this.bookDetailScoreInfo;
        // The callback contributes 1 or 0 by presence, which keeps hashCode consistent with
        // equals.
        return (hashCode + (bookDetailScoreInfo2 != null ? bookDetailScoreInfo2.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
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
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        // No view-specific handling; the object is cast and passed to Epoxy.
        super.onVisibilityChanged(f, f2, i, i2, (DetailScoreItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (DetailScoreItem) obj);
    }

    @Override
    public final EpoxyModel reset() {
        // A reset model must receive a score info again before addTo accepts it.
        this.requiredFields.clear();
        this.bookDetailScoreInfo = null;
        this.listener = null;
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
        return "DetailScoreItemModel_{bookDetailScoreInfo_BookDetailScoreInfo=" + this.bookDetailScoreInfo + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        DetailScoreItem detailScoreItem = (DetailScoreItem) obj;
        super.unbind(detailScoreItem);
        // Clearing the listener keeps a recycled view from holding the callback; the score info is
        // overwritten by the next bind.
        detailScoreItem.setListener(null);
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
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        DetailScoreItem detailScoreItem = (DetailScoreItem) obj;
        // With no previous model of this class, the same assignments as the full bind are made
        // inline.
        if (!(previouslyBoundModel instanceof DetailScoreItemModel)) {
            super.bind(detailScoreItem);
            detailScoreItem.setListener(this.listener);
            detailScoreItem.bookDetailScoreInfo = this.bookDetailScoreInfo;
            return;
        }
        DetailScoreItemModel detailScoreItemModel = (DetailScoreItemModel) previouslyBoundModel;
        super.bind(detailScoreItem);
        Function0<Unit> callback0 = this.listener;
        // The listener is replaced only when its null state differs from the previous model's.
        if ((callback0 == null) != (detailScoreItemModel.listener == null)) {
            detailScoreItem.setListener(callback0);
        }
        BookDetailScoreInfo bookDetailScoreInfo2 = this.bookDetailScoreInfo;
        BookDetailScoreInfo bookDetailScoreInfo3 = detailScoreItemModel.bookDetailScoreInfo;
        // A previous non-null value with a new null one is caught by equals returning false; two
        // nulls leave the view untouched.
        if (bookDetailScoreInfo2 == null) {
            if (bookDetailScoreInfo3 != null) {
                detailScoreItem.bookDetailScoreInfo = this.bookDetailScoreInfo;
            }
        } else if (!bookDetailScoreInfo2.equals(bookDetailScoreInfo3)) {
            detailScoreItem.bookDetailScoreInfo = this.bookDetailScoreInfo;
        }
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
