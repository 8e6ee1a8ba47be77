/*
 * Describes a genre group entry for Epoxy: it builds a GenreTopItem in code, sized to wrap its
 * content. When bound, it copies selectPos, listener, group and realPos into the view, in that
 * order. The group is required: its setter marks bit 0 of setFlags and addTo throws when that bit
 * is unset. Rebinding against an earlier GenreTopItemModel copies only the fields that changed.
 * The listener takes a group and an Integer and counts only by whether it is null, in the diff as
 * in equals and hashCode. After the properties are set, handlePostBind calls GenreTopItem.bind.
 */
package app.framework.common.ui.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.reader.model.NewGenreGroup;

public final class GenreTopItemModel extends EpoxyModel implements GeneratedModel<GenreTopItem> {
    /**
     * Required: addTo throws unless group(...) was called, even with null.
     */
    public NewGenreGroup group;
    /**
     * Callback receiving a group and an Integer; only its nullness counts in equals, hashCode and
     * the diff bind.
     */
    public Function2<? super NewGenreGroup, ? super Integer, Unit> listener = null;
    public int realPos = 0;
    /**
     * Part of equals, so a new value makes Epoxy see the model as changed.
     */
    public int selectPos = 0;
    /**
     * Only bit 0 is used, marking that group was supplied.
     */
    public final BitSet setFlags = new BitSet(4);

    public GenreTopItemModel setId(String str) {
        super.id(str);
        return this;
    }

    public GenreTopItemModel group(NewGenreGroup group_NewGenreGroup) {
        this.setFlags.set(0);
        onMutation();
        this.group = group_NewGenreGroup;
        return this;
    }

    public GenreTopItemModel realPos(int i) {
        onMutation();
        this.realPos = i;
        return this;
    }

    public GenreTopItemModel selectPos(int i) {
        onMutation();
        this.selectPos = i;
        return this;
    }

    public GenreTopItemModel listener(Function2<? super NewGenreGroup, ? super Integer, Unit> booleanStringCallback) {
        onMutation();
        this.listener = booleanStringCallback;
        return this;
    }

    public int getSpanSize(int i, int i2, int i3) {
        // Takes the full span count given as the first argument, so the entry fills a row unless
        // overridden.
        return i;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public void handlePreBind(EpoxyViewHolder holder, GenreTopItem genreTopItem, int i) {
        // Compares the current hashCode with the one recorded at addTo and fails on a difference.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void handlePostBind(GenreTopItem genreTopItem, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after bind, so GenreTopItem.bind sees every property.
        genreTopItem.bind();
    }

    public View buildView(ViewGroup viewGroup) {
        GenreTopItem genreTopItem = new GenreTopItem(viewGroup.getContext());
        // Both width and height are WRAP_CONTENT (-2), unlike the full-width GenreItem cell.
        genreTopItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return genreTopItem;
    }

    public void bind(Object obj) {
        super.bind(obj);
        GenreTopItem genreTopItem = (GenreTopItem) obj;
        // Order: selectPos first, then listener, group and realPos.
        genreTopItem.setSelectPos(this.selectPos);
        genreTopItem.setListener(this.listener);
        genreTopItem.group = this.group;
        genreTopItem.setRealPos(this.realPos);
    }

    public void bind(Object obj, EpoxyModel previouslyBoundModel) {
        // No earlier model of this type to diff against, so every field is copied.
        if (!(previouslyBoundModel instanceof GenreTopItemModel)) {
            GenreTopItem genreTopItem = (GenreTopItem) obj;
            super.bind(genreTopItem);
            genreTopItem.setSelectPos(this.selectPos);
            genreTopItem.setListener(this.listener);
            genreTopItem.group = this.group;
            genreTopItem.setRealPos(this.realPos);
            return;
        }
        GenreTopItemModel genreTopItemModel = (GenreTopItemModel) previouslyBoundModel;
        GenreTopItem genreTopItem2 = (GenreTopItem) obj;
        super.bind(genreTopItem2);
        int newSelectPos = this.selectPos;
        if (newSelectPos != genreTopItemModel.selectPos) {
            genreTopItem2.setSelectPos(newSelectPos);
        }
        Function2<? super NewGenreGroup, ? super Integer, Unit> booleanStringCallback = this.listener;
        // Only a change between null and non-null is pushed; a non-null listener replaced by
        // another non-null one is not.
        if ((booleanStringCallback == null) != (genreTopItemModel.listener == null)) {
            genreTopItem2.setListener(booleanStringCallback);
        }
        NewGenreGroup group_NewGenreGroup = this.group;
        // Null-safe: a null group matches only a null earlier group.
        if (group_NewGenreGroup == null ? !(genreTopItemModel.group == null) : !group_NewGenreGroup.equals(genreTopItemModel.group)) {
            genreTopItem2.group = this.group;
        }
        int newRealPos = this.realPos;
        if (newRealPos != genreTopItemModel.realPos) {
            genreTopItem2.setRealPos(newRealPos);
        }
    }

    public void unbind(Object obj) {
        GenreTopItem genreTopItem = (GenreTopItem) obj;
        super.unbind(genreTopItem);
        // Clears the callback so a recycled view does not call into this model.
        genreTopItem.setListener(null);
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Runs after super.addTo and debug validation, so the model is already added when this
        // throws.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for group");
        }
    }

    public void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (GenreTopItem) obj);
    }

    public void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (GenreTopItem) obj);
    }

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    /**
     * Returns this class's type instead of EpoxyModel, so group(...) and the other setters can be
     * chained after id.
     */
    public GenreTopItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    public EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    public EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    public EpoxyModel layout(int i) {
        // The view is built in code by buildView, so layout resources are refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public EpoxyModel show() {
        super.show();
        return this;
    }

    public EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    public EpoxyModel reset() {
        // Clearing the flag makes group required again after a reset.
        this.setFlags.clear();
        this.group = null;
        this.realPos = 0;
        this.selectPos = 0;
        this.listener = null;
        super.reset();
        return this;
    }

    public String toString() {
        return "GenreTopItemModel_{group_NewGenreGroup=" + this.group + ", realPos_Int=" + this.realPos + ", selectPos_Int=" + this.selectPos + "}" + super.toString();
    }

    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int hashCode() {
        int hash = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // The listener adds 1 when set and 0 when null; a null group adds 0.
        return (((hash + (this.group != null ? this.group.hashCode() : 0)) * 31 + this.realPos) * 31 + this.selectPos) * 31 + (this.listener != null ? 1 : 0);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreTopItemModel) || !super.equals(obj)) {
            return false;
        }
        GenreTopItemModel genreTopItemModel = (GenreTopItemModel) obj;
        if (this.group == null ? genreTopItemModel.group != null : !this.group.equals(genreTopItemModel.group)) {
            return false;
        }
        // selectPos takes part, so entries that differ only in selection are not equal.
        if (this.realPos != genreTopItemModel.realPos || this.selectPos != genreTopItemModel.selectPos) {
            return false;
        }
        return (this.listener == null) == (genreTopItemModel.listener == null);
    }
}
