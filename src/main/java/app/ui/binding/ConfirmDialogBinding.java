/*
 * Binds a dialog layout with cancel and confirm text views and a description text. bind checks
 * four children in order and keeps three of them; the title view must exist but is not stored. Any
 * missing child stops the chain, and the last ID tried is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class ConfirmDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final TextView description;

    public ConfirmDialogBinding(ConstraintLayout rootView, TextView btnCancel, TextView btnConfirm, TextView description) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.description = description;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ConfirmDialogBinding bind(View rootView) {
        int i = R.id.btn_cancel;
        // The cast of null succeeds, so the null check below is what catches a missing view.
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (btnCancel != null) {
            i = R.id.btn_confirm;
            TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (btnConfirm != null) {
                i = R.id.des;
                TextView description = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (description != null) {
                    // This ID comes from a different package's R class; i is set to it first so
                    // that a missing title is the view reported.
                    i = com.appsflyer.R.id.title;
                    if (((TextView) ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title)) != null) {
                        // Throws ClassCastException if rootView is not a ConstraintLayout.
                        return new ConfirmDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, description);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
