/*
 * Wraps an already-inflated item_book_detail_grid view. bind takes its FrameLayout root and finds,
 * under it, the cover image and the two texts title and bookAddText. There is no inflate method,
 * so the caller must inflate the layout and pass its root in. bind throws on the first missing
 * child.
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
 * Views of layout item_book_detail_grid. Every field is non-null once bind returns.
 */
public final class ItemBookDetailGridBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView bookAddText;

  public ItemBookDetailGridBinding(@NonNull FrameLayout rootView, @NonNull ImageView cover,
      @NonNull TextView title, @NonNull TextView bookAddText) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
    this.bookAddText = bookAddText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailGridBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Lookups run cover, title, book_add_text. For example, if title and book_add_text are both
    // absent, the error names title.
    missingId: {
      id = R.id.cover;
      // Each generic lookup is cast on assignment, so a view of another class under this id throws
      // ClassCastException.
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.book_add_text;
      TextView bookAddText = ViewBindings.findChildViewById(rootView, id);
      if (bookAddText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemBookDetailGridBinding((FrameLayout) rootView, cover, title, bookAddText);
    }
    // The message names the missing view by its full resource name, package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
