/*
 * Holds the cover image, name, category and tag views of one row in the lite book list, so callers
 * read fields instead of searching the view tree. bind looks up each child in field order and
 * returns a binding holding all four, or throws naming the first id that is absent. The
 * constructor and getRoot only store and hand back those views.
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
 * Views of layout store_item_book_list_lite. Every field is non-null once bind returns.
 */
public final class StoreBookListLiteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView storeBookCover;

  @NonNull
  public final TextView storeBookName;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView bookTag;

  public StoreBookListLiteBinding(@NonNull FrameLayout rootView, @NonNull ImageView storeBookCover,
      @NonNull TextView storeBookName, @NonNull TextView categoryName, @NonNull TextView bookTag) {
    this.rootView = rootView;
    this.storeBookCover = storeBookCover;
    this.storeBookName = storeBookName;
    this.categoryName = categoryName;
    this.bookTag = bookTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookListLiteBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds that child's id. If book_name and book_tag are both absent, the message names
    // book_name because it is checked first.
    missingId: {
      id = R.id.store_book_cover;
      ImageView storeBookCover = ViewBindings.findChildViewById(rootView, id);
      if (storeBookCover == null) {
        break missingId;
      }

      id = R.id.store_book_name;
      TextView storeBookName = ViewBindings.findChildViewById(rootView, id);
      if (storeBookName == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed; only views below it are
      // searched, never the root.
      return new StoreBookListLiteBinding((FrameLayout) rootView, storeBookCover, storeBookName,
          categoryName, bookTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
