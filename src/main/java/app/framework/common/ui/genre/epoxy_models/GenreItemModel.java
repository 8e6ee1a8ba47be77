/*
 * Describes one genre cell for Epoxy: it builds a GenreItem view in code and copies genre, size,
 * realPos and listener into it when bound. Each setter calls onMutation, so a change made after
 * the model joins a controller is reported. The genre setter also marks bit 0 of setFlags, and
 * addTo throws when that bit is unset. Rebinding against an earlier GenreItemModel copies only the
 * fields that differ. equals and hashCode cover the same four fields, with the listener counted
 * only by whether it is null. GenreDividerDecoration reads size and realPos to decide which cells
 * lose their bottom line.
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

import kotlin.jvm.functions.Function1;
import app.reader.model.Genre2;

public final class GenreItemModel extends EpoxyModel implements GeneratedModel<GenreItem> {
    /**
     * Required: addTo refuses a model whose genre setter was never called, even if it was called
     * with null.
     */
    public Genre2 genre;
    public Function1<? super Genre2, Unit> listener = null;
    /**
     * Index of the cell inside its group; together with size it decides whether the cell sits in
     * the group's last row.
     */
    public int realPos = 0;
    /**
     * Only bit 0 is used; it records that genre(...) was called, and reset clears it.
     */
    public final BitSet setFlags = new BitSet(4);
    /**
     * Number of cells in the group this cell belongs to.
     */
    public int size = 0;

    public GenreItemModel setId(String str) {
        super.id(str);
        return this;
    }

    public GenreItemModel genre(Genre2 genre_NewGenreItem) {
        // Marks genre as supplied even when the value passed is null.
        this.setFlags.set(0);
        onMutation();
        this.genre = genre_NewGenreItem;
        return this;
    }

    public GenreItemModel realPos(int i) {
        onMutation();
        this.realPos = i;
        return this;
    }

    public GenreItemModel size(int i) {
        onMutation();
        this.size = i;
        return this;
    }

    public GenreItemModel listener(Function1<? super Genre2, Unit> function1) {
        onMutation();
        this.listener = function1;
        return this;
    }

    /**
     * Returns the first argument, the total span count Epoxy passes in, so each cell takes a whole
     * row unless a span size override is set.
     */
    public int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override
    public int getViewType() {
        // Every instance reports view type 0.
        return 0;
    }

    public void handlePreBind(EpoxyViewHolder holder, GenreItem genreItem, int i) {
        // Compares the model's current hashCode with the one taken when it was added, and fails on
        // a difference.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void handlePostBind(GenreItem genreItem, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after bind has copied every property, so GenreItem.bind sees the full state.
        genreItem.bind();
    }

    public View buildView(ViewGroup viewGroup) {
        GenreItem genreItem = new GenreItem(viewGroup.getContext());
        // Full parent width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
        genreItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return genreItem;
    }

    /**
     * First bind of a view: every field is copied, the listener included.
     */
    public void bind(Object obj) {
        super.bind(obj);
        GenreItem genreItem = (GenreItem) obj;
        genreItem.setSize(this.size);
        genreItem.genre = this.genre;
        genreItem.setListener(this.listener);
        genreItem.setRealPos(this.realPos);
    }

    public void bind(Object obj, EpoxyModel previouslyBoundModel) {
        // An earlier model of another type gives nothing to diff against, so every field is
        // copied.
        if (!(previouslyBoundModel instanceof GenreItemModel)) {
            GenreItem genreItem = (GenreItem) obj;
            super.bind(genreItem);
            genreItem.setSize(this.size);
            genreItem.genre = this.genre;
            genreItem.setListener(this.listener);
            genreItem.setRealPos(this.realPos);
            return;
        }
        GenreItemModel genreItemModel = (GenreItemModel) previouslyBoundModel;
        GenreItem genreItem2 = (GenreItem) obj;
        super.bind(genreItem2);
        int newSize = this.size;
        if (newSize != genreItemModel.size) {
            genreItem2.setSize(newSize);
        }
        Genre2 genre_NewGenreItem = this.genre;
        // Null-safe comparison; the genre is copied only when it differs by equals.
        if (genre_NewGenreItem == null ? !(genreItemModel.genre == null) : !genre_NewGenreItem.equals(genreItemModel.genre)) {
            genreItem2.genre = this.genre;
        }
        Function1<? super Genre2, Unit> function1 = this.listener;
        // Only a change between null and non-null re-sets the listener; a non-null listener
        // replaced by another non-null one is not pushed.
        if ((function1 == null) != (genreItemModel.listener == null)) {
            genreItem2.setListener(function1);
        }
        int newRealPos = this.realPos;
        if (newRealPos != genreItemModel.realPos) {
            genreItem2.setRealPos(newRealPos);
        }
    }

    public void unbind(Object obj) {
        GenreItem genreItem = (GenreItem) obj;
        super.unbind(genreItem);
        // Drops the listener so a recycled view holds no callback from this model.
        genreItem.setListener(null);
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked only after the model has been added, so the exception is raised while the
        // controller is building.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for genre");
        }
    }

    public void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (GenreItem) obj);
    }

    public void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (GenreItem) obj);
    }

    public GenreItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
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

    public EpoxyModel id(CharSequence charSequence) {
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
        // Clears the required-genre flag as well, so a genre must be set again before the next
        // addTo.
        this.setFlags.clear();
        this.genre = null;
        this.realPos = 0;
        this.size = 0;
        this.listener = null;
        super.reset();
        return this;
    }

    public String toString() {
        return "GenreItemModel_{genre_NewGenreItem=" + this.genre + ", realPos_Int=" + this.realPos + ", size_Int=" + this.size + "}" + super.toString();
    }

    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int hashCode() {
        // Four zero terms are mixed in before the fields; the result depends only on the
        // superclass hash, genre, realPos, size and whether a listener is set.
        int hash = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        return (((hash + (this.genre != null ? this.genre.hashCode() : 0)) * 31 + this.realPos) * 31 + this.size) * 31 + (this.listener != null ? 1 : 0);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreItemModel) || !super.equals(obj)) {
            return false;
        }
        GenreItemModel genreItemModel = (GenreItemModel) obj;
        if (this.genre == null ? genreItemModel.genre != null : !this.genre.equals(genreItemModel.genre)) {
            return false;
        }
        if (this.realPos != genreItemModel.realPos || this.size != genreItemModel.size) {
            return false;
        }
        // Listeners count as equal when both are null or both are non-null.
        return (this.listener == null) == (genreItemModel.listener == null);
    }
}
