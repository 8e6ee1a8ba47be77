/*
 * Holds the views of layout book_detail_item_top_fans: three ImageViews and a TextView under a
 * FrameLayout root. With no inflate method, the caller supplies an inflated root to bind. bind
 * resolves user_head1, user_head2, user_head3 and gifts_text in that order and returns only once
 * all four are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout book_detail_item_top_fans. Every field is non-null once bind returns.
 */
public final class BookDetailTopFansBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView userHead1;

  @NonNull
  public final ImageView userHead2;

  @NonNull
  public final ImageView userHead3;

  @NonNull
  public final TextView giftsText;

  /**
   * Stores the views unchecked. Instances made here rather than by bind carry no guarantee that
   * the fields are non-null.
   */
  public BookDetailTopFansBinding(@NonNull FrameLayout rootView, @NonNull ImageView userHead1,
      @NonNull ImageView userHead2, @NonNull ImageView userHead3, @NonNull TextView giftsText) {
    this.rootView = rootView;
    this.userHead1 = userHead1;
    this.userHead2 = userHead2;
    this.userHead3 = userHead3;
    this.giftsText = giftsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailTopFansBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so a break leaves it on the failing child. If
    // user_head2 is absent, user_head3 and gifts_text are skipped and user_head2 is named.
    missingId: {
      id = R.id.user_head1;
      ImageView userHead1 = ViewBindings.findChildViewById(rootView, id);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      ImageView userHead2 = ViewBindings.findChildViewById(rootView, id);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      ImageView userHead3 = ViewBindings.findChildViewById(rootView, id);
      if (userHead3 == null) {
        break missingId;
      }

      id = R.id.gifts_text;
      TextView giftsText = ViewBindings.findChildViewById(rootView, id);
      if (giftsText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new BookDetailTopFansBinding((FrameLayout) rootView, userHead1, userHead2, userHead3,
          giftsText);
    }
    // Reached only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
