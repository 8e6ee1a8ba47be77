/*
 * Binds a guide overlay that has a leave text, a stay text and a view with id iv_top_view. bind
 * checks six children in order: two images, that view, a content text and the two texts. It keeps
 * three of them, plus the ConstraintLayout root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class TopGuideBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View because bind looks it up with no cast, so any view class can carry this
   * id.
   */
  public final View topView;

  public final AppCompatTextView leaveText;

  public final AppCompatTextView stayText;

  /**
   * The parameter names match the layout ids of the views passed in.
   */
  public TopGuideBinding(
      ConstraintLayout rootView, View iv_top_view,
      AppCompatTextView tv_leave,
      AppCompatTextView tv_stay) {
    this.rootLayout = rootView;
    this.topView = iv_top_view;
    this.leaveText = tv_leave;
    this.stayText = tv_stay;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Stops at the first missing id, so only one id is reported.
   */
  public static TopGuideBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.iv_top;
      AppCompatImageView iv_top = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (iv_top != null) {
        // iv_top, iv_top_hand and tv_content are required but dropped after their null checks.
        id = R.id.iv_top_hand;
        AppCompatImageView iv_top_hand = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iv_top_hand != null) {
          id = R.id.iv_top_view;
          // No cast here, which matches the View type of the topView field.
          View iv_top_view = ViewBindings.findChildViewById(view, id);
          if (iv_top_view != null) {
            id = R.id.tv_content;
            AppCompatTextView tv_content = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tv_content != null) {
              id = R.id.tv_leave;
              AppCompatTextView tv_leave = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
              if (tv_leave != null) {
                id = R.id.tv_stay;
                AppCompatTextView tv_stay = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (tv_stay != null) {
                  // The root must be a ConstraintLayout or the cast throws ClassCastException.
                  return new TopGuideBinding((ConstraintLayout) view, iv_top_view, tv_leave,
                      tv_stay);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // id names the failed view, for example R.id.tv_stay when only the stay text is missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
