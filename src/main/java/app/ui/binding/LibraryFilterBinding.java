package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.moonovel.app.R;

/**
 * Keeps the root and the RadioGroup. The group's two radio buttons and the title must exist for
 * bind to succeed but are not stored.
 */
public final class LibraryFilterBinding implements d1.a_2 {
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

    /**
     * Lookups run group, first radio button, second radio button, title. The exception names the
     * first one that comes back null.
     */
    public static LibraryFilterBinding bind(View view) {
        int i = R.id.dialog_library_filter;
        RadioGroup radioGroup = (RadioGroup) kotlin.reflect.p_2.m(R.id.dialog_library_filter, view);
        if (radioGroup != null) {
            i = R.id.dialog_library_more_all;
            if (((RadioButton) kotlin.reflect.p_2.m(R.id.dialog_library_more_all, view)) != null) {
                i = R.id.dialog_library_more_updated_today;
                if (((RadioButton) kotlin.reflect.p_2.m(R.id.dialog_library_more_updated_today, view)) != null) {
                    // The cast happens before the title check. A root of another type therefore
                    // throws ClassCastException even if the title is missing too.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.title_tips;
                    if (((TextView) kotlin.reflect.p_2.m(R.id.title_tips, view)) != null) {
                        return new LibraryFilterBinding(constraintLayout, radioGroup);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
