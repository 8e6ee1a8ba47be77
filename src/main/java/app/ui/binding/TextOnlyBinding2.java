/*
 * Wraps a layout whose root is itself a TextView. bind casts the given view and stores it in both
 * fields, so rootText and text refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding2 implements ViewBinding {
    public final TextView rootText;
    public final TextView text;

    public TextOnlyBinding2(TextView textView, TextView textView2) {
        this.rootText = textView;
        this.text = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootText;
    }

    public static TextOnlyBinding2 bind(View view) {
        // A null view throws NullPointerException with the message rootView instead of attempting
        // the cast.
        if (view != null) {
            TextView textView = (TextView) view;
            return new TextOnlyBinding2(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
