/*
 * Binds R.layout.dialog_rate to its close image, submit text and ScoreView rating widget under a
 * LinearLayout root. Unlike the neighbouring bindings, the constructor is private, so inflate and
 * bind are the only ways to get an instance, and both end in the same id checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.bookdetail.ScoreView;

import com.moonovel.app.R;

/**
 * The rating dialog: a close button, the star rating and the submit button.
 */
public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView rateClose;

  @NonNull
  public final TextView rateSubmit;

  @NonNull
  public final ScoreView ratingView;

  private RateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView rateClose,
      @NonNull TextView rateSubmit, @NonNull ScoreView ratingView) {
    this.rootView = rootView;
    this.rateClose = rateClose;
    this.rateSubmit = rateSubmit;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot narrows the return type to LinearLayout, so callers get the concrete root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when asked; a null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups run rate_close, rate_submit, rating_view; a missing rating_view is reported only
    // after the first two were found.
    missingId: {
      id = R.id.rate_close;
      ImageView rateClose = ViewBindings.findChildViewById(rootView, id);
      if (rateClose == null) {
        break missingId;
      }
      id = R.id.rate_submit;
      TextView rateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rateSubmit == null) {
        break missingId;
      }
      id = R.id.rating_view;
      ScoreView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }
      // The private constructor is reached only here, after all three lookups succeed.
      return new RateDialogBinding((LinearLayout) rootView, rateClose, rateSubmit, ratingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
