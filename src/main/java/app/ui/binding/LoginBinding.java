/*
 * Binds a constraint-layout screen with a background view, two button texts, a TailorView layer
 * and a title. bind looks up all five children in order and keeps every one. The first missing ID
 * is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.reader_group.widgets.TailorView;

import com.moonovel.app.R;

public final class LoginBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Typed as a plain View, so bind accepts any view type under login_bg without a cast.
     */
    public final View loginBg;
    public final TextView loginBtn;
    public final TextView loginFacebookBtn;
    public final TailorView loginMarkBg;
    public final TextView loginTitle;

    public LoginBinding(ConstraintLayout root, View loginBg, TextView loginBtn, TextView loginFacebookBtn, TailorView loginMarkBg, TextView loginTitle) {
        this.root = root;
        this.loginBg = loginBg;
        this.loginBtn = loginBtn;
        this.loginFacebookBtn = loginFacebookBtn;
        this.loginMarkBg = loginMarkBg;
        this.loginTitle = loginTitle;
    }

    public static LoginBinding bind(View view) {
        int id = R.id.login_bg;
        View loginBg = ViewBindings.findChildViewById(view, R.id.login_bg);
        if (loginBg != null) {
            id = R.id.login_btn;
            TextView loginBtn = (TextView) ViewBindings.findChildViewById(view, R.id.login_btn);
            if (loginBtn != null) {
                id = R.id.login_facebook_btn;
                TextView loginFacebookBtn = (TextView) ViewBindings.findChildViewById(view, R.id.login_facebook_btn);
                if (loginFacebookBtn != null) {
                    id = R.id.login_mark_bg;
                    // Cast to TailorView, so a view of another type under login_mark_bg throws
                    // ClassCastException instead of the missing-view error.
                    TailorView loginMarkBg = (TailorView) ViewBindings.findChildViewById(view, R.id.login_mark_bg);
                    if (loginMarkBg != null) {
                        id = R.id.login_title;
                        TextView loginTitle = (TextView) ViewBindings.findChildViewById(view, R.id.login_title);
                        if (loginTitle != null) {
                            // The root cast runs last and fails with ClassCastException if view is
                            // not a ConstraintLayout.
                            return new LoginBinding((ConstraintLayout) view, loginBg, loginBtn, loginFacebookBtn, loginMarkBg, loginTitle);
                        }
                    }
                }
            }
        }
        // Example: if login_facebook_btn is absent, the chain stops at its null check with id
        // already set to it, so getResourceName resolves that ID and the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return root;
    }
}
