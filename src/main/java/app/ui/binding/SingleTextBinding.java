/*
 * Wraps a layout whose root is itself an AppCompatTextView, so there are no children to look up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
   @NonNull
   public final AppCompatTextView rootView;

   @NonNull
   public final AppCompatTextView textView;

   public SingleTextBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }


   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static SingleTextBinding bind(@NonNull View rootView) {
      // The only check in bind is for a null root, which throws with the message rootView. A
      // non-null root of another type throws ClassCastException at the cast.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         AppCompatTextView textView = (AppCompatTextView) rootView;
         // The same text view is passed as both root and textView, so the two fields always refer
         // to one object.
         return new SingleTextBinding(textView, textView);
      }
   }
}
