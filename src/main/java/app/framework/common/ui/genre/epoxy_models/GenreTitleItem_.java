/*
 * Adds Epoxy plumbing to GenreTitleItem: a group and a top margin. The margin is stored through
 * the superclass's setTopMargin and read back with getTopMargin. The view is inflated from a
 * layout resource and bound through a ViewBindingHolder. Unlike the genre models built in code,
 * layout(int) is accepted here and addTo requires no field. equals, hashCode and toString cover
 * the group and the margin, and reset returns both to empty.
 */
package app.framework.common.ui.genre.epoxy_models;


import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

import app.reader.model.NewGenreGroup;

/**
 * Epoxy model for a genre group title, inflated from R.layout.genre_title. Each setter calls
 * onMutation() before writing, so a change made after the model was added to a controller is
 * reported.
 */
public class GenreTitleItem_ extends GenreTitleItem implements GeneratedModel<ViewBindingHolder> {
    public GenreTitleItem_ setId(String str) {
        super.id(str);
        return this;
    }

    public GenreTitleItem_ group(NewGenreGroup group_NewGenreGroup) {
        onMutation();
        // May be null; equals and hashCode treat a null group as a value of its own.
        this.group = group_NewGenreGroup;
        return this;
    }

    public GenreTitleItem_ marginTop(int i) {
        onMutation();
        // Stored in the superclass, so equals, hashCode and toString read it back via
        // getTopMargin.
        setTopMargin(i);
        return this;
    }

    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        // Only checks state; no further call is made on the holder after binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No field is required, so nothing is checked after adding.
        addWithDebugValidation(controller);
    }

    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    public void onVisibilityStateChanged(int i, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(i, viewBindingHolder);
    }

    public void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, viewBindingHolder);
    }

    public GenreTitleItem_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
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
        // Passed to Epoxy because this model is inflated from a layout; when none is set,
        // getDefaultLayout supplies R.layout.genre_title.
        super.layout(i);
        return this;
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
        this.group = null;
        // Back to no group and a zero margin before Epoxy resets its own state.
        setTopMargin(0);
        super.reset();
        return this;
    }

    public String toString() {
        return "GenreTitleItem_{group=" + this.group + ", marginTop=" + getTopMargin() + "}" + super.toString();
    }

    public int getDefaultLayout() {
        return R.layout.genre_title;
    }

    public int hashCode() {
        int hash = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // Result depends on the superclass hash, the group (0 when null) and the top margin.
        return (hash + (this.group != null ? this.group.hashCode() : 0)) * 31 + getTopMargin();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreTitleItem_) || !super.equals(obj)) {
            return false;
        }
        GenreTitleItem_ genreTitleItem_ = (GenreTitleItem_) obj;
        if (this.group == null ? genreTitleItem_.group != null : !this.group.equals(genreTitleItem_.group)) {
            return false;
        }
        // Equal only when both the group and the top margin match.
        return getTopMargin() == genreTitleItem_.getTopMargin();
    }
}
