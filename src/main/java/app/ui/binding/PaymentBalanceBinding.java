/*
 * Holds typed references to the balance layout's root ConstraintLayout and its four text views, so
 * callers can set text without repeated lookups. inflate builds the view tree from
 * R.layout.payment_balance and hands it to bind. bind looks up each child id in a fixed order. It
 * either builds the binding or throws, naming the first id it could not find, and the fields never
 * change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout payment_balance. Every field is non-null once bind returns.
 */
public final class PaymentBalanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceDesc;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final TextView dedicatedPremiumCount;

  @NonNull
  public final TextView premiumCount;

  public PaymentBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceDesc,
      @NonNull TextView coinCount, @NonNull TextView dedicatedPremiumCount,
      @NonNull TextView premiumCount) {
    this.rootView = rootView;
    this.balanceDesc = balanceDesc;
    this.coinCount = coinCount;
    this.dedicatedPremiumCount = dedicatedPremiumCount;
    this.premiumCount = premiumCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view. Adding happens below only on request, and then parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.payment_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBalanceBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Lookup order is balance_desc, coin_count, dedicated_premium_count, premium_count. If
    // coin_count is absent, id still holds R.id.coin_count when the break runs, so the message
    // names coin_count and the last two ids are never looked up.
    missingId: {
      id = R.id.balance_desc;
      TextView balanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (balanceDesc == null) {
        break missingId;
      }

      id = R.id.coin_count;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.dedicated_premium_count;
      TextView dedicatedPremiumCount = ViewBindings.findChildViewById(rootView, id);
      if (dedicatedPremiumCount == null) {
        break missingId;
      }

      id = R.id.premium_count;
      TextView premiumCount = ViewBindings.findChildViewById(rootView, id);
      if (premiumCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PaymentBalanceBinding((ConstraintLayout) rootView, balanceDesc, coinCount,
          dedicatedPremiumCount, premiumCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
