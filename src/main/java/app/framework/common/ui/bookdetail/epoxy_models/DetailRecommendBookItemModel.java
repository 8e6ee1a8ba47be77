/*
 * Represents one recommended-book cell in an Epoxy list: it holds a book, its recommend data,
 * sensor data, a position and three callbacks, and pushes them into a DetailRecommendBookItem view
 * built in code. Each setter marks required fields in a BitSet and calls onMutation, and addTo
 * refuses the model until book, sensorData and recommend have all been set. On bind the values are
 * copied into the view; when a previous model of the same class is supplied, only the values that
 * changed are pushed. After binding, handlePostBind calls the view's bindView. equals and hashCode
 * compare data by value but compare callbacks only by whether they are null.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;


import app.framework.common.ui.home.ItemSensorData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.BitSet;

import kotlin.Unit;

import app.reader.model.Book;
import app.reader.model.Recommend;

public final class DetailRecommendBookItemModel extends EpoxyModel implements GeneratedModel<DetailRecommendBookItem> {

    /**
     * Bits 0, 1 and 2 record that book, recommend and sensorData have been set; only those three
     * bits are set or read in this class.
     */
    public final BitSet requiredFields = new BitSet(7);

    public Book book;

    public ItemSensorData sensorData;

    public Recommend recommend;

    /**
     * realPos takes part in equals and hashCode, so changing it makes Epoxy see the model as
     * changed, but neither bind method passes it to the view.
     */
    public int realPos = 0;
    /**
     * The click callback receives the book, recommend and sensor data; the super wildcards let a
     * lambda over supertypes be stored.
     */
    public Function3<? super Book, ? super Recommend, ? super ItemSensorData, Unit> listener = null;
    /**
     * Both visibility callbacks take a Boolean flag plus the sensor data and are handed to the
     * view unchanged.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;


    @Override
    public void handlePreBind(EpoxyViewHolder holder, DetailRecommendBookItem obj, int i) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        // Epoxy throws with this message if the model's state differs from the state it recorded
        // when the model was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Turns on the Epoxy bookkeeping that the later validateStateHasNotChangedSinceAdded
        // checks rely on.
        addWithDebugValidation(controller);
        BitSet bitSet = this.requiredFields;
        // The checks run in the order book, sensorData, recommend, so only the first missing field
        // is reported; for example, a model given only setBook and setRecommend fails with the
        // sensorData message.
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!bitSet.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void handlePostBind(DetailRecommendBookItem obj, int i) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // bindView runs only after bind has assigned every field and listener, so the view renders
        // from a complete state.
        detailRecommendBookItem.bindView();
    }

    @Override
    public final void bind(Object obj) {
        // Epoxy calls this untyped overload; the cast routes it to the typed full bind below.
        bind((DetailRecommendBookItem) obj);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        DetailRecommendBookItem detailRecommendBookItem = new DetailRecommendBookItem(viewGroup.getContext());
        // -2 is WRAP_CONTENT for both width and height, so the cell sizes itself to its content.
        detailRecommendBookItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return detailRecommendBookItem;
    }

    /**
     * Full bind, used when there is no previous model of this class: every listener and field is
     * assigned unconditionally, listeners through setters and data fields by direct write.
     */
    public final void bind(DetailRecommendBookItem detailRecommendBookItem) {
        super.bind(detailRecommendBookItem);
        detailRecommendBookItem.setVisibleChangeListener(this.visibleChangeListener);
        detailRecommendBookItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        detailRecommendBookItem.book = this.book;
        detailRecommendBookItem.sensorData = this.sensorData;
        detailRecommendBookItem.setListener(this.listener);
        detailRecommendBookItem.recommend = this.recommend;
    }

    public final DetailRecommendBookItemModel setBook(Book initialValue) {
        // The bit is set even when the argument is null, so a null book passes the addTo check;
        // setRecommend instead rejects null.
        this.requiredFields.set(0);
        // onMutation lets Epoxy raise an error if the model is changed after it has been added to
        // a controller.
        onMutation();
        this.book = initialValue;
        return this;
    }

    public final DetailRecommendBookItemModel setFullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> booleanStringCallback) {
        onMutation();
        this.fullVisibleChangeListener = booleanStringCallback;
        return this;
    }


    /**
     * Two models that differ only by having two different non-null listener lambdas compare equal,
     * so Epoxy's diffing does not rebind them for that difference.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailRecommendBookItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailRecommendBookItemModel detailRecommendBookItemModel = (DetailRecommendBookItemModel) obj;
        detailRecommendBookItemModel.getClass();
        Book book2 = this.book;
        if (book2 == null ? detailRecommendBookItemModel.book != null : !book2.equals(detailRecommendBookItemModel.book)) {
            return false;
        }
        Recommend recommend2 = this.recommend;
        if (recommend2 == null ? detailRecommendBookItemModel.recommend != null : !recommend2.equals(detailRecommendBookItemModel.recommend)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? detailRecommendBookItemModel.sensorData != null : !itemSensorData.equals(detailRecommendBookItemModel.sensorData)) {
            return false;
        }
        if (this.realPos != detailRecommendBookItemModel.realPos) {
            return false;
        }
        if ((this.listener == null) != (detailRecommendBookItemModel.listener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (detailRecommendBookItemModel.visibleChangeListener == null)) {
            return false;
        }
        return (this.fullVisibleChangeListener == null) == (detailRecommendBookItemModel.fullVisibleChangeListener == null);
    }

    /**
     * Delegates to Epoxy's id(CharSequence), which derives the model id from the string.
     */
    public final DetailRecommendBookItemModel setIdFromString(String str) {
        super.id(str);
        return this;
    }

    public final DetailRecommendBookItemModel setListener(Function3<? super Book, ? super Recommend, ? super ItemSensorData, Unit> callback3) {
        onMutation();
        this.listener = callback3;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is created in buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // The first argument is the grid's total span count, so returning it makes the cell fill a
        // whole row.
        return i;
    }

    @Override
    public final int getViewType() {
        // A view type of 0 leaves the choice to Epoxy, which assigns a view type per model class.
        return 0;
    }

    public final DetailRecommendBookItemModel setRealPos(int initialValue) {
        onMutation();
        this.realPos = initialValue;
        return this;
    }

    @Override
    public final int hashCode() {
        // The four constant zero terms add nothing but multiplications by 31; the rest mirrors
        // equals, hashing data fields by value and each callback as 1 or 0, so models that are
        // equal hash alike.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        Book book2 = this.book;
        int i = (hashCode + (book2 != null ? book2.hashCode() : 0)) * 31;
        Recommend recommend2 = this.recommend;
        int i2 = (i + (recommend2 != null ? recommend2.hashCode() : 0)) * 31;
        ItemSensorData itemSensorData = this.sensorData;
        return ((((i2 + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31 + this.realPos) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0)) * 31 + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final DetailRecommendBookItemModel setRecommend(Recommend recommend2) {
        // A null recommend throws before the bit is set or the field is written, so a failed call
        // leaves the model unchanged.
        if (recommend2 != null) {
            this.requiredFields.set(1);
            onMutation();
            this.recommend = recommend2;
            return this;
        }
        throw new IllegalArgumentException("recommend cannot be null");
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public final DetailRecommendBookItemModel setSensorData(ItemSensorData sensorData2) {
        // Like setBook, this accepts null and still marks the field as set.
        this.requiredFields.set(2);
        onMutation();
        this.sensorData = sensorData2;
        return this;
    }

    public final DetailRecommendBookItemModel setVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> booleanStringCallback) {
        onMutation();
        this.visibleChangeListener = booleanStringCallback;
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        // Programmatic views have no layout resource, so any attempt to assign one is rejected.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        // Each visibility change is forwarded to the view's touch() before Epoxy's default
        // handling.
        detailRecommendBookItem.touch();
        super.onVisibilityChanged(f, f2, i, i2, detailRecommendBookItem);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        // The Epoxy visibility state constant is passed straight to the view's dispatchAction.
        detailRecommendBookItem.dispatchAction(i);
        super.onVisibilityStateChanged(i, detailRecommendBookItem);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the bits means a reused model must receive book, sensorData and recommend again
        // before addTo accepts it.
        this.requiredFields.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.realPos = 0;
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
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
        // Callbacks are left out; only the data fields and realPos are printed, followed by
        // Epoxy's own description.
        return "DetailRecommendBookItemModel_{book_Book=" + this.book + ", recommend_Recommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + ", realPos_Int=" + this.realPos + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        super.unbind(detailRecommendBookItem);
        // Only the callbacks are cleared so that a recycled view keeps no reference to them; the
        // data fields are overwritten by the next bind.
        detailRecommendBookItem.setListener(null);
        detailRecommendBookItem.setVisibleChangeListener(null);
        detailRecommendBookItem.setFullVisibleChangeListener(null);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        // Without a previous model of this class there is nothing to compare against, so the full
        // bind runs.
        if (!(previouslyBoundModel instanceof DetailRecommendBookItemModel)) {
            bind(detailRecommendBookItem);
            return;
        }
        DetailRecommendBookItemModel detailRecommendBookItemModel = (DetailRecommendBookItemModel) previouslyBoundModel;
        super.bind(detailRecommendBookItem);
        Function2 booleanStringCallback = this.visibleChangeListener;
        // As in equals, a listener is pushed only when its null state differs from the previous
        // model's, so replacing one non-null lambda with another leaves the view's old listener in
        // place.
        if ((booleanStringCallback == null) != (detailRecommendBookItemModel.visibleChangeListener == null)) {
            detailRecommendBookItem.setVisibleChangeListener(booleanStringCallback);
        }
        Function2 booleanStringCallback2 = this.fullVisibleChangeListener;
        if ((booleanStringCallback2 == null) != (detailRecommendBookItemModel.fullVisibleChangeListener == null)) {
            detailRecommendBookItem.setFullVisibleChangeListener(booleanStringCallback2);
        }
        Book book2 = this.book;
        // Data fields are written only when they are not equal to the previous model's values; a
        // null-to-null pair counts as unchanged.
        if (book2 == null ? detailRecommendBookItemModel.book != null : !book2.equals(detailRecommendBookItemModel.book)) {
            detailRecommendBookItem.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? detailRecommendBookItemModel.sensorData != null : !itemSensorData.equals(detailRecommendBookItemModel.sensorData)) {
            detailRecommendBookItem.sensorData = this.sensorData;
        }
        Function3 callback3 = this.listener;
        if ((callback3 == null) != (detailRecommendBookItemModel.listener == null)) {
            detailRecommendBookItem.setListener(callback3);
        }
        Recommend recommend2 = this.recommend;
        if (recommend2 == null ? detailRecommendBookItemModel.recommend != null : !recommend2.equals(detailRecommendBookItemModel.recommend)) {
            detailRecommendBookItem.recommend = this.recommend;
        }
        if (this.realPos != detailRecommendBookItemModel.realPos) {
            detailRecommendBookItem.getClass();
        }
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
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
