/*
 * Wraps a layout made of a single NestedScrollableRecyclerView, exposing that one view both as the
 * root and as recycler.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class NestedRecyclerBinding implements ViewBinding {

    public final NestedScrollableRecyclerView rootView;

    public final NestedScrollableRecyclerView recycler;

    public NestedRecyclerBinding(NestedScrollableRecyclerView rootView,
            NestedScrollableRecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Rejects null with a NullPointerException whose message is the parameter name. Any other view
     * must be a NestedScrollableRecyclerView, or the cast throws ClassCastException, and no child
     * lookup happens.
     */
    public static NestedRecyclerBinding bind(View rootView) {
        if ( rootView == null ) {
            throw new NullPointerException( "rootView" );
        }

        // The root view is the recycler itself.
        NestedScrollableRecyclerView recycler = (NestedScrollableRecyclerView) rootView;
        return new NestedRecyclerBinding( recycler, recycler );
    }
}
