/*
 * Gives typed access to a book list item: its cover image, category, name and watch count. bind
 * looks up these four children in order and builds the binding only when all are present. It
 * stores them with the ConstraintLayout root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

public final class BookItemBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final ShapeableImageView coverImage;

  public final TextView categoryText;

  /**
   * The name and watch-count texts are AppCompatTextView while the category is a plain TextView;
   * the casts in bind depend on these types matching the layout.
   */
  public final AppCompatTextView nameText;

  public final AppCompatTextView watchCountText;

  /**
   * The parameters are stored under other names: cover goes to coverImage, category to
   * categoryText, name to nameText and watchNum to watchCountText.
   */
  public BookItemBinding(
      ConstraintLayout rootView, ShapeableImageView cover,
      TextView category,
      AppCompatTextView name, AppCompatTextView watchNum) {
    this.rootLayout = rootView;
    this.coverImage = cover;
    this.categoryText = category;
    this.nameText = name;
    this.watchCountText = watchNum;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Stops at the first missing id and throws NullPointerException naming it.
   */
  public static BookItemBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.book_item_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
      if (cover != null) {
        id = R.id.tv_book_category;
        TextView category = (TextView) ViewBindings.findChildViewById(view, id);
        if (category != null) {
          id = R.id.tv_book_name;
          AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
          if (name != null) {
            id = R.id.tv_book_watch_num;
            AppCompatTextView watchNum = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (watchNum != null) {
              // The cast requires a ConstraintLayout root.
              return new BookItemBinding((ConstraintLayout) view, cover, category, name, watchNum);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
