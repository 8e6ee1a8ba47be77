/*
 * Binds a purchase layout whose ConstraintLayout root holds one required start-purchase text view,
 * and throws if that view is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class PurchaseBinding2 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final AppCompatTextView startPurchase;

   public PurchaseBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView startPurchase) {
      this.rootView = rootView;
      this.startPurchase = startPurchase;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static PurchaseBinding2 bind(@NonNull View rootView) {
      // With a single child there is no id tracking: a null lookup reports start_purchase
      // directly. A view of another type with that ID throws ClassCastException at this cast.
      AppCompatTextView startPurchase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.start_purchase);
      if (startPurchase == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.start_purchase);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root is cast to ConstraintLayout only once the child has been found.
         return new PurchaseBinding2((ConstraintLayout) rootView, startPurchase);
      }
   }
}
