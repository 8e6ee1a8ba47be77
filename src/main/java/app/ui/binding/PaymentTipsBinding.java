/*
 * Binds the single help text inside a FrameLayout root from R.layout.item_google_play_tips, either
 * by inflating the layout or by wrapping an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout item_google_play_tips. Every field is non-null once bind returns.
 */
public final class PaymentTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView gpSkuTipHelp;

  public PaymentTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView gpSkuTipHelp) {
    this.rootView = rootView;
    this.gpSkuTipHelp = gpSkuTipHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater only borrows parent's layout params.
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_google_play_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTipsBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // With only one required child, the labeled block has a single exit: if gp_sku_tip_help is
    // absent, the message always names that id.
    missingId: {
      id = R.id.gp_sku_tip_help;
      TextView gpSkuTipHelp = ViewBindings.findChildViewById(rootView, id);
      if (gpSkuTipHelp == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws if the layout's root is another type.
      return new PaymentTipsBinding((FrameLayout) rootView, gpSkuTipHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
