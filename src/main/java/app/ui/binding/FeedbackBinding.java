/*
 * Binds a coordinator screen with an app bar, a toolbar, a frame container and two action text
 * views. bind looks up five children in a fixed order, moving id ahead of each lookup. It builds
 * the binding from the four views it keeps, while the app bar is required but not stored. A
 * missing child ends the chain with a NullPointerException naming that child's ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class FeedbackBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FrameLayout container;
    public final TextView feedbackAction;
    public final TextView feedbackActionMine;
    public final Toolbar toolbar;

    public FeedbackBinding(CoordinatorLayout root, FrameLayout container, TextView feedbackAction, TextView feedbackActionMine, Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.feedbackAction = feedbackAction;
        this.feedbackActionMine = feedbackActionMine;
        this.toolbar = toolbar;
    }

    public static FeedbackBinding bind(View view) {
        int id = R.id.appbar_layout;
        // The app bar is checked first, so a layout lacking it reports appbar_layout even if other
        // children are missing too.
        if (((AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar_layout)) != null) {
            id = R.id.container;
            // findChildViewById searches descendants, so the container is found even when it is
            // nested below a direct child of the root.
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, R.id.container);
            if (container != null) {
                id = R.id.feedback_action;
                TextView feedbackAction = (TextView) ViewBindings.findChildViewById(view, R.id.feedback_action);
                if (feedbackAction != null) {
                    id = R.id.feedback_action_mine;
                    TextView feedbackActionMine = (TextView) ViewBindings.findChildViewById(view, R.id.feedback_action_mine);
                    if (feedbackActionMine != null) {
                        // Same toolbar ID as other screens; the lookup only covers children of
                        // this view, so a toolbar elsewhere is not picked up.
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // Throws ClassCastException if view is not a CoordinatorLayout, even
                            // after every child was found.
                            return new FeedbackBinding((CoordinatorLayout) view, container, feedbackAction, feedbackActionMine, toolbar);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return root;
    }
}
