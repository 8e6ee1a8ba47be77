/*
 * Binds a coordinator screen with a toolbar and two included sub-layouts, an email input and a
 * verify-code block, each wrapped by its own binding class. bind resolves the children in order
 * and wraps the email input as soon as it is found. It wraps the code block only at the end, after
 * all checks pass. It throws naming the first missing ID, and getRoot returns the coordinator.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class VerifyEmailBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final InputEmailBinding inputMailRoot;
    public final Toolbar toolbar;
    public final EmailVerifyCodeBinding verifyCodeRoot;

    public VerifyEmailBinding(CoordinatorLayout root, InputEmailBinding inputMailRoot, Toolbar toolbar, EmailVerifyCodeBinding verifyCodeRoot) {
        this.root = root;
        this.inputMailRoot = inputMailRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    /**
     * Each level keeps its ID in its own local, and the matching else branch copies it into id; if
     * input_mail_root itself is missing, id keeps its first value.
     */
    public static VerifyEmailBinding bind(View view) {
        int id = R.id.input_mail_root;
        View inputMailRoot = ViewBindings.findChildViewById(view, R.id.input_mail_root);
        if (inputMailRoot != null) {
            // Bound before the remaining lookups, so an exception from InputEmailBinding.bind
            // surfaces before any later view is checked.
            InputEmailBinding inputMailBinding = InputEmailBinding.bind(inputMailRoot);
            int id2 = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                int id3 = com.appsflyer.R.id.topPanel;
                // The app bar under topPanel, an ID from a different package's R class, must exist
                // but is not stored.
                if (((AppBarLayout) ViewBindings.findChildViewById(view, com.appsflyer.R.id.topPanel)) != null) {
                    int id4 = R.id.verify_code_root;
                    View verifyCodeRoot = ViewBindings.findChildViewById(view, R.id.verify_code_root);
                    if (verifyCodeRoot != null) {
                        // Throws ClassCastException if view is not a CoordinatorLayout; the
                        // verify-code child is wrapped only here.
                        return new VerifyEmailBinding((CoordinatorLayout) view, inputMailBinding, toolbar, EmailVerifyCodeBinding.bind(verifyCodeRoot));
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Example: with the toolbar absent, the else branch copies id2 into id, so the message
        // names toolbar.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return root;
    }
}
