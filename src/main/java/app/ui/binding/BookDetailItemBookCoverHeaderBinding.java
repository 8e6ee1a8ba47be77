/*
 * Maps layout book_detail_item_book_cover_header onto seven typed fields under a FrameLayout root:
 * four TextViews, one ImageView and two plain Views. With no inflate factory here, callers inflate
 * the layout themselves and pass its root to bind. They can also call the public constructor,
 * which only stores what it is given, so the non-null guarantee holds only for instances built by
 * bind.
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
 * Views of layout book_detail_item_book_cover_header. Every field is non-null once bind returns.
 */
public final class BookDetailItemBookCoverHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView itemBookScore;

  /**
   * Kept as a plain View, so only View methods are available without a cast. The same holds for
   * line1.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView serialStatus;

  @NonNull
  public final ImageView bookDetailAgeClass;

  @NonNull
  public final View line1;

  /**
   * Assigns each argument as-is and performs no lookup of its own.
   */
  public BookDetailItemBookCoverHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView title, @NonNull TextView category, @NonNull TextView itemBookScore,
      @NonNull View line2, @NonNull TextView serialStatus, @NonNull ImageView bookDetailAgeClass,
      @NonNull View line1) {
    this.rootView = rootView;
    this.title = title;
    this.category = category;
    this.itemBookScore = itemBookScore;
    this.line2 = line2;
    this.serialStatus = serialStatus;
    this.bookDetailAgeClass = bookDetailAgeClass;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemBookCoverHeaderBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Children are searched in declaration order: title, category, item_book_score, line2,
    // serial_status, book_detail_age_class, line1. If serial_status is missing, the exception
    // names it and the last two are never searched for.
    missingId: {
      // The search covers only views below rootView, so a title id elsewhere in the window cannot
      // be picked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.item_book_score;
      TextView itemBookScore = ViewBindings.findChildViewById(rootView, id);
      if (itemBookScore == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.serial_status;
      TextView serialStatus = ViewBindings.findChildViewById(rootView, id);
      if (serialStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class;
      ImageView bookDetailAgeClass = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAgeClass == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new BookDetailItemBookCoverHeaderBinding((FrameLayout) rootView, title, category,
          itemBookScore, line2, serialStatus, bookDetailAgeClass, line1);
    }
    // getResourceName turns the recorded id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
