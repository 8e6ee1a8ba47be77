/*
 * Exposes the views of layout store_item_book_list_small under a ConstraintLayout root: one
 * ImageView and five TextViews. inflate creates the tree with an optional parent and passes the
 * root to bind. bind then searches for book_score, book_tag, mBookActionTv, mBookCoverView,
 * mBookDescTv and mBookTitleTv in that order. It returns a binding only when all six are found and
 * otherwise throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout store_item_book_list_small. Every field is non-null once bind returns.
 */
public final class BookListSmallItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, but getRoot returns it as a plain View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookScore;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView mBookActionTv;

  @NonNull
  public final ImageView mBookCoverView;

  @NonNull
  public final TextView mBookDescTv;

  @NonNull
  public final TextView mBookTitleTv;

  public BookListSmallItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookScore,
      @NonNull TextView bookTag, @NonNull TextView mBookActionTv, @NonNull ImageView mBookCoverView,
      @NonNull TextView mBookDescTv, @NonNull TextView mBookTitleTv) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.mBookActionTv = mBookActionTv;
    this.mBookCoverView = mBookCoverView;
    this.mBookDescTv = mBookDescTv;
    this.mBookTitleTv = mBookTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it while attachToRoot stays
    // false. The root is added only through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.store_item_book_list_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListSmallItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Each lookup replaces id before searching, so a break leaves it on the failing child. If
    // mBookCoverView is missing, mBookDescTv and mBookTitleTv are skipped and the message names
    // mBookCoverView.
    missingId: {
      id = R.id.book_score;
      TextView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      // The resource id keeps the same name as the field, so R.id.mBookActionTv is the id as it
      // appears in the layout.
      id = R.id.mBookActionTv;
      TextView mBookActionTv = ViewBindings.findChildViewById(rootView, id);
      if (mBookActionTv == null) {
        break missingId;
      }

      id = R.id.mBookCoverView;
      ImageView mBookCoverView = ViewBindings.findChildViewById(rootView, id);
      if (mBookCoverView == null) {
        break missingId;
      }

      id = R.id.mBookDescTv;
      TextView mBookDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mBookDescTv == null) {
        break missingId;
      }

      id = R.id.mBookTitleTv;
      TextView mBookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mBookTitleTv == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new BookListSmallItemBinding((ConstraintLayout) rootView, bookScore, bookTag,
          mBookActionTv, mBookCoverView, mBookDescTv, mBookTitleTv);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
