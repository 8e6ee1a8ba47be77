/*
 * Binds one SKU entry in a payment list: bind() requires five children, four text views become
 * fields and the vouchers image is checked and dropped. The root ConstraintLayout is stored twice,
 * once as root and once as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class PaymentSkuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same view as root; bind() assigns rootView to both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView itemProductBadge;

  @NonNull
  public final TextView skuContent;

  @NonNull
  public final TextView skuDescription;

  @NonNull
  public final TextView skuPrice;

  /**
   * Parameter order (content, description, price, badge, container) differs from the field
   * declaration order, so direct callers must follow this order rather than the fields'.
   */
  public PaymentSkuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skuContent, @NonNull TextView skuDescription, @NonNull TextView skuPrice,
      @NonNull TextView itemProductBadge, @NonNull ConstraintLayout container) {
    this.root = rootView;
    this.skuContent = skuContent;
    this.skuDescription = skuDescription;
    this.skuPrice = skuPrice;
    this.itemProductBadge = itemProductBadge;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PaymentSkuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_payment_sku_content;
      TextView skuContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuContent == null) {
        break missingId;
      }

      id = R.id.item_payment_sku_des;
      TextView skuDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuDescription == null) {
        break missingId;
      }

      id = R.id.item_payment_sku_price;
      TextView skuPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.item_payment_vouchers;
      // The vouchers image must exist for binding to succeed, but it is not exposed as a field.
      ImageView itemPaymentVouchers = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentVouchers == null) {
        break missingId;
      }

      id = R.id.item_product_badge;
      TextView itemProductBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemProductBadge == null) {
        break missingId;
      }

      // No lookup here: container is the root itself, and this cast runs only after all five
      // lookups pass, so a wrong root type surfaces as ClassCastException at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PaymentSkuItemBinding((ConstraintLayout) rootView, skuContent, skuDescription,
          skuPrice, itemProductBadge, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
