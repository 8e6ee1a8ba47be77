/*
 * Binds a store book row rooted at a ConstraintLayout, with a cover image and name, description,
 * category, tag and score texts. bind checks seven children in a fixed order and throws a
 * NullPointerException naming the first missing one. The Guideline checked first must be present
 * but gets no field, which leaves six child fields plus the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView categoryName;

  /**
   * The view under store_item_book_cover must be a ShapeableImageView or a subclass. A plain
   * ImageView there fails the assignment with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView storeBookCover;

  @NonNull
  public final TextView storeBookDesc;

  @NonNull
  public final TextView storeBookName;

  public StoreBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull TextView bookTag,
      @NonNull TextView categoryName, @NonNull ShapeableImageView storeBookCover,
      @NonNull TextView storeBookDesc, @NonNull TextView storeBookName) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.categoryName = categoryName;
    this.storeBookCover = storeBookCover;
    this.storeBookDesc = storeBookDesc;
    this.storeBookName = storeBookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a layout lacking this Guideline reports it even when other children are
      // also absent. The view is discarded after the check.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = ViewBindings.findChildViewById(rootView, id);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeBookCover = ViewBindings.findChildViewById(rootView, id);
      if (storeBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView storeBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (storeBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeBookName = ViewBindings.findChildViewById(rootView, id);
      if (storeBookName == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all seven lookups pass.
      return new StoreBookItemBinding((ConstraintLayout) rootView, bookScore, bookTag, categoryName,
          storeBookCover, storeBookDesc, storeBookName);
    }
    // Example: if only book_tag is missing, the guideline and score lookups pass. id is left at
    // R.id.book_tag, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
