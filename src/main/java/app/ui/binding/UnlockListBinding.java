/*
 * Binds a screen whose root is a ConstraintLayout. It holds an auto-unlock checkbox, a bulk unlock
 * button, a RecyclerView list, a status layout and an included balance header. bind looks up eight
 * child IDs in order. The header's view is passed to PaymentBalanceBinding.bind, so that field
 * holds a nested binding rather than a raw view. Any missing ID ends the lookups with an exception
 * naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.reader_group.widgets.TailorView;
import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

public final class UnlockListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatCheckBox autoUnlockBox;

  public final AppCompatTextView bulkUnlockButton;

  /**
   * Holds the binding built from the view found under payment_balance_header_view, not that view
   * itself.
   */
  public final PaymentBalanceBinding paymentBalanceHeader;

  /**
   * Kept as a plain View, so no cast is applied and any widget type under payment_bg is accepted.
   */
  public final View paymentBg;

  public final TailorView unlockBalanceMark;

  public final TailorView unlockBalanceMarkAlt;

  public final RecyclerView unlockList;

  public final StatusLayout unlockPageState;

  /**
   * unlockBalanceMark and unlockBalanceMarkAlt share the TailorView type, so swapping them in
   * bind's call would compile and bind each field to the other's view.
   */
  public UnlockListBinding(ConstraintLayout rootView, AppCompatCheckBox autoUnlockBox,
      AppCompatTextView bulkUnlockButton, PaymentBalanceBinding paymentBalanceHeader,
      View paymentBg, TailorView unlockBalanceMark, TailorView unlockBalanceMarkAlt,
      RecyclerView unlockList, StatusLayout unlockPageState) {
    this.rootView = rootView;
    this.autoUnlockBox = autoUnlockBox;
    this.bulkUnlockButton = bulkUnlockButton;
    this.paymentBalanceHeader = paymentBalanceHeader;
    this.paymentBg = paymentBg;
    this.unlockBalanceMark = unlockBalanceMark;
    this.unlockBalanceMarkAlt = unlockBalanceMarkAlt;
    this.unlockList = unlockList;
    this.unlockPageState = unlockPageState;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated root of this layout; the root itself is never matched by ID, only its
   * descendants.
   */
  public static UnlockListBinding bind(View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.auto_unlock;
      AppCompatCheckBox autoUnlockBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockBox == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_button;
      AppCompatTextView bulkUnlockButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockButton == null) {
        break missingId;
      }

      id = R.id.payment_balance_header_view;
      // No cast is applied, because the found view is handed straight to the nested bind below.
      View paymentBalanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentBalanceHeader == null) {
        break missingId;
      }
      // The header is bound before payment_bg is checked. Anything PaymentBalanceBinding.bind
      // throws is not caught here and leaves this method before the remaining IDs are looked up.
      PaymentBalanceBinding binding_paymentBalanceHeader = PaymentBalanceBinding.bind(paymentBalanceHeader);

      id = R.id.payment_bg;
      View paymentBg = ViewBindings.findChildViewById(rootView, id);
      if (paymentBg == null) {
        break missingId;
      }

      id = R.id.unlock_balance_mark;
      // Both TailorView lookups cast to the same type, so the wrong class under either ID throws
      // ClassCastException.
      TailorView unlockBalanceMark = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (unlockBalanceMark == null) {
        break missingId;
      }

      id = R.id.unlock_balance_mark1;
      TailorView unlockBalanceMarkAlt = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (unlockBalanceMarkAlt == null) {
        break missingId;
      }

      id = R.id.unlock_list;
      RecyclerView unlockList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (unlockList == null) {
        break missingId;
      }

      id = R.id.unlock_page_state;
      StatusLayout unlockPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (unlockPageState == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a ConstraintLayout fails
      // only once all children are found.
      return new UnlockListBinding((ConstraintLayout) rootView, autoUnlockBox, bulkUnlockButton, binding_paymentBalanceHeader, paymentBg, unlockBalanceMark, unlockBalanceMarkAlt, unlockList, unlockPageState);
    }
    // id holds the ID whose lookup returned null. For example, an absent unlock_list gives a name
    // ending in id/unlock_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
