/*
 * Keeps ready references to a recharge dialog with coupon and description texts, a positive button
 * and two included event items. bind looks up a fixed sequence of child IDs under a
 * ConstraintLayout root and throws at the first one missing. Each included item is found as a
 * plain view, then passed to EventItemBinding.bind. Its nested binding is stored beside the
 * dialog's own views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class RechargeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView descText;

  /**
   * Nested binding for the first included item, produced by EventItemBinding.bind on the view
   * found under include1.
   */
  @NonNull
  public final EventItemBinding firstInclude;

  @NonNull
  public final AppCompatTextView positiveButton;

  @NonNull
  public final EventItemBinding secondInclude;

  /**
   * The button comes before the two nested bindings here, though its field is declared between
   * them. Both nested parameters are EventItemBinding, so passing them in swapped order still
   * compiles.
   */
  public RechargeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView couponText,
      @NonNull TextView descText, @NonNull AppCompatTextView positiveButton,
      @NonNull EventItemBinding firstInclude, @NonNull EventItemBinding secondInclude) {
    this.rootView = rootView;
    this.couponText = couponText;
    this.descText = descText;
    this.positiveButton = positiveButton;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, which becomes the name in the exception when a lookup returns
    // null.
    int id;
    // A break skips the return and falls to the exception. The constructor runs only when every
    // view and both nested bindings were obtained.
    missingId: {
      id = R.id.dialog_hint_group;
      ConstraintLayout dialogHintGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogHintGroup == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_coupon;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_positive;
      AppCompatTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_title;
      TextView dialogRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRechargeTitle == null) {
        break missingId;
      }

      id = R.id.event_group;
      LinearLayoutCompat eventGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventGroup == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.include1;
      // The include's root is fetched as a plain View, because its inner views are resolved by
      // EventItemBinding.bind rather than here.
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      EventItemBinding binding_include1 = EventItemBinding.bind(include1);

      // id moves on to include2 only after the first nested bind has returned. A failure inside
      // that bind is not reported through this block.
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      EventItemBinding binding_include2 = EventItemBinding.bind(include2);

      // The cast follows all lookups and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new RechargeDialogBinding((ConstraintLayout) rootView, couponText, descText,
          positiveButton, binding_include1, binding_include2);
    }
    // Example: if include2 is absent, id still equals R.id.include2, and its package:type/name
    // string ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
