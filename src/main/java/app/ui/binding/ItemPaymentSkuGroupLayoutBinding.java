/*
 * Wraps an already-inflated view whose FrameLayout root holds one EpoxyRecyclerView with the id
 * recommends_recycler_view. Only bind is offered, so the caller inflates the layout itself and
 * passes in the root. bind returns the binding or throws naming the id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.moonovel.app.R;

/**
 * Views of layout item_payment_sku_group_layout. Every field is non-null once bind returns.
 */
public final class ItemPaymentSkuGroupLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recommendsRecyclerView;

  public ItemPaymentSkuGroupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EpoxyRecyclerView recommendsRecyclerView) {
    this.rootView = rootView;
    this.recommendsRecyclerView = recommendsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentSkuGroupLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recommends_recycler_view;
      // The search covers the root's descendants, and the result must be an EpoxyRecyclerView or
      // subclass, or the assignment throws ClassCastException.
      EpoxyRecyclerView recommendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendsRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs only after the list is found.
      return new ItemPaymentSkuGroupLayoutBinding((FrameLayout) rootView, recommendsRecyclerView);
    }
    // Only one id is checked, so the message can only name recommends_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
