/*
 * Inflates and binds a share sheet with two option texts, a cancel text and a title. inflate
 * builds the share_dialog layout and attaches it to parent only when asked. It then hands the
 * inflated root to bind. bind checks four children in order and keeps three, throwing with the
 * missing ID's name if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.moonovel.app.R;

public final class ShareDialogBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final MaterialTextView btnFb;
    public final MaterialTextView btnOthers;
    public final AppCompatTextView cancelButton;

    public ShareDialogBinding(LinearLayoutCompat root, MaterialTextView btnFb, MaterialTextView btnOthers, AppCompatTextView cancelButton) {
        this.root = root;
        this.btnFb = btnFb;
        this.btnOthers = btnOthers;
        this.cancelButton = cancelButton;
    }

    public static ShareDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout params, and the call returns the
        // inflated view itself rather than parent, so bind receives the share_dialog root.
        View root = inflater.inflate(R.layout.share_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null here; the view is attached before bind runs, so if bind
            // throws, the view stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareDialogBinding bind(View view) {
        int id = R.id.btn_fb;
        MaterialTextView btnFb = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.btn_fb);
        if (btnFb != null) {
            id = R.id.btn_others;
            MaterialTextView btnOthers = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.btn_others);
            if (btnOthers != null) {
                id = R.id.cancel_button;
                AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.cancel_button);
                if (cancelButton != null) {
                    // This ID comes from a different package's R class; the title must exist but
                    // is not kept.
                    id = com.appsflyer.R.id.title;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, com.appsflyer.R.id.title)) != null) {
                        // Throws ClassCastException if view is not a LinearLayoutCompat.
                        return new ShareDialogBinding((LinearLayoutCompat) view, btnFb, btnOthers, cancelButton);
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
