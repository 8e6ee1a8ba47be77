/*
 * Wraps a layout whose root is itself an AppCompatTextView, so there are no child views to find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
   @NonNull
   public final AppCompatTextView rootView;

   @NonNull
   public final AppCompatTextView textView;

   public TextOnlyBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }


   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static TextOnlyBinding bind(@NonNull View rootView) {
      // A null root throws with the message rootView. A non-null root that is not an
      // AppCompatTextView fails with ClassCastException at the cast below.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         AppCompatTextView textView = (AppCompatTextView) rootView;
         // Root and textView receive the same object, so getRoot and textView always return one
         // view.
         return new TextOnlyBinding(textView, textView);
      }
   }
}
