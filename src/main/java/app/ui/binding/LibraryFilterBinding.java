/*
 * Binds a library filter layout. bind checks that a filter radio group, two of its option buttons
 * and a title text exist under the root, then keeps only the root ConstraintLayout and the radio
 * group.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class LibraryFilterBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RadioGroup filterGroup;

    public LibraryFilterBinding(ConstraintLayout constraintLayout, RadioGroup radioGroup) {
        this.rootLayout = constraintLayout;
        this.filterGroup = radioGroup;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static LibraryFilterBinding bind(View view) {
        int i = R.id.dialog_library_filter;
        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.dialog_library_filter);
        if (radioGroup != null) {
            i = R.id.dialog_library_more_all;
            // Both radio buttons and the title must be present for binding to succeed but are not
            // stored, so of these children only filterGroup is reachable through the binding.
            if (((RadioButton) ViewBindings.findChildViewById(view, R.id.dialog_library_more_all)) != null) {
                i = R.id.dialog_library_more_updated_today;
                if (((RadioButton) ViewBindings.findChildViewById(view, R.id.dialog_library_more_updated_today)) != null) {
                    // The root is cast before the title check, so a root of the wrong type fails
                    // with ClassCastException even when title_tips is also missing.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.title_tips;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.title_tips)) != null) {
                        return new LibraryFilterBinding(constraintLayout, radioGroup);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
