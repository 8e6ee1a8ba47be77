/*
 * Binds a dialog whose ConstraintLayout root holds a close button and an EpoxyRecyclerView. bind
 * also requires a top image, keeps only the first two views, and throws a message naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.moonovel.app.R;

public final class AdDialogBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final ImageView closeButton;

  public final EpoxyRecyclerView adRecyclerView;

  public AdDialogBinding(
      ConstraintLayout rootView, ImageView closeButton,
      EpoxyRecyclerView adRecyclerView) {
    this.rootLayout = rootView;
    this.closeButton = closeButton;
    this.adRecyclerView = adRecyclerView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Lookup order is close button, then list, then top image; the first null decides which id the
   * message reports.
   */
  public static AdDialogBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.ad_dialog_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, id);
      if (closeButton != null) {
        id = R.id.ad_rv;
        EpoxyRecyclerView adRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, id);
        if (adRecyclerView != null) {
          // The top image is required but not stored in the binding.
          id = R.id.top_view;
          ImageView topView = (ImageView) ViewBindings.findChildViewById(view, id);
          if (topView != null) {
            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new AdDialogBinding((ConstraintLayout) view, closeButton, adRecyclerView);
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
