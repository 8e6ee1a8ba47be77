/*
 * Holds typed references to the views of a coordinator screen with a toolbar and three included
 * sub-layouts, each sub-layout wrapped by its own binding class. bind looks up the required
 * children in a fixed order and wraps each included root through that class's own bind method. It
 * then either builds the holder or throws, naming the first ID it could not find. getRoot returns
 * the coordinator root to meet the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class AccountSecurityBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * Wraps the child found under input_mail_root, and is bound as soon as that child is found,
     * before any later view is checked.
     */
    public final BindEmailBinding inputMailRoot;
    public final SetPwdBinding setPwdRoot;
    public final Toolbar toolbar;
    public final EmailVerifyCodeBinding verifyCodeRoot;

    public AccountSecurityBinding(CoordinatorLayout root, BindEmailBinding inputMailRoot, SetPwdBinding setPwdRoot, Toolbar toolbar, EmailVerifyCodeBinding verifyCodeRoot) {
        this.root = root;
        this.inputMailRoot = inputMailRoot;
        this.setPwdRoot = setPwdRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    /**
     * Each level keeps its ID in its own local, and that level's else branch copies it into id; if
     * input_mail_root itself is absent, id keeps its starting value. Example: with every view
     * present except verify_code_root, control reaches the innermost check, runs id = id5, and the
     * message names verify_code_root.
     */
    public static AccountSecurityBinding bind(View view) {
        int id = R.id.input_mail_root;
        // findChildViewById searches the descendants of view and returns null when no view carries
        // the ID.
        View inputMailRoot = ViewBindings.findChildViewById(view, R.id.input_mail_root);
        if (inputMailRoot != null) {
            BindEmailBinding inputMailBinding = BindEmailBinding.bind(inputMailRoot);
            int id2 = R.id.set_pwd_root;
            View setPwdRoot = ViewBindings.findChildViewById(view, R.id.set_pwd_root);
            if (setPwdRoot != null) {
                SetPwdBinding setPwdBinding = SetPwdBinding.bind(setPwdRoot);
                int id3 = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    int id4 = com.appsflyer.R.id.topPanel;
                    // The app bar under topPanel is only checked for presence and is not kept, yet
                    // its absence still fails the bind; this ID comes from a different package's R
                    // class than the others.
                    if (((AppBarLayout) ViewBindings.findChildViewById(view, com.appsflyer.R.id.topPanel)) != null) {
                        int id5 = R.id.verify_code_root;
                        View verifyCodeRoot = ViewBindings.findChildViewById(view, R.id.verify_code_root);
                        if (verifyCodeRoot != null) {
                            // The cast throws ClassCastException if view is not a
                            // CoordinatorLayout; the verify-code child is wrapped only here, after
                            // every check has passed.
                            return new AccountSecurityBinding((CoordinatorLayout) view, inputMailBinding, setPwdBinding, toolbar, EmailVerifyCodeBinding.bind(verifyCodeRoot));
                        }
                        id = id5;
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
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
