/*
 * Binds a LinearLayout row with a title and an up_desc text view, either from
 * R.layout.payment_sku_list_title_item or from an existing view. It uses the same ids, field types
 * and lookup order as PaymentSkuListTitleDialogItemBinding, so each layout must contain both ids
 * for its own binding to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout payment_sku_list_title_item. Every field is non-null once bind returns.
 */
public final class PaymentSkuListTitleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upDesc;

  public PaymentSkuListTitleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView upDesc) {
    this.rootView = rootView;
    this.title = title;
    this.upDesc = upDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSkuListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_sku_list_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSkuListTitleItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // If title is present but up_desc is absent, id is R.id.up_desc at the break and the exception
    // text names up_desc. If title is absent, up_desc is never looked up.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_desc;
      TextView upDesc = ViewBindings.findChildViewById(rootView, id);
      if (upDesc == null) {
        break missingId;
      }

      return new PaymentSkuListTitleItemBinding((LinearLayout) rootView, title, upDesc);
    }
    // getResourceName throws Resources.NotFoundException rather than returning if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
