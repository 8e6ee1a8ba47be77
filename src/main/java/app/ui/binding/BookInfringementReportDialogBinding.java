/*
 * Binds layout book_infringement_report_dialog: a LinearLayout root holding an ImageView, a nested
 * LinearLayout and a TextView. inflate builds the tree and hands it to bind. bind resolves
 * close_button, dynamic_item and open_options_button in that order and throws on the first that is
 * absent.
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

import com.moonovel.app.R;

/**
 * Views of layout book_infringement_report_dialog. Every field is non-null once bind returns.
 */
public final class BookInfringementReportDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * A LinearLayout inside the root, so ViewGroup methods such as addView or removeAllViews can be
   * called on it directly.
   */
  @NonNull
  public final LinearLayout dynamicItem;

  @NonNull
  public final TextView openOptionsButton;

  public BookInfringementReportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout dynamicItem,
      @NonNull TextView openOptionsButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dynamicItem = dynamicItem;
    this.openOptionsButton = openOptionsButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookInfringementReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is what bind receives. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.book_infringement_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookInfringementReportDialogBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // If dynamic_item is absent, id still holds its value when the block is left, so the message
    // names dynamic_item and open_options_button is never searched for.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dynamic_item;
      LinearLayout dynamicItem = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItem == null) {
        break missingId;
      }

      id = R.id.open_options_button;
      TextView openOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (openOptionsButton == null) {
        break missingId;
      }

      // Both the root and dynamic_item are LinearLayouts. The root cast throws ClassCastException
      // for any other root type.
      return new BookInfringementReportDialogBinding((LinearLayout) rootView, closeButton,
          dynamicItem, openOptionsButton);
    }
    // Runs only after one of the three breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
