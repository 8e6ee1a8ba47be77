/*
 * Holds the six views of a book row in layout store_item_book_like: cover, name, description,
 * score, tvTotalPv and the rankingItemBookFl LinearLayout. bind finds them under the root in field
 * order and builds a binding only when all six exist. Otherwise it throws, so a caller never
 * receives a binding with a missing view. getRoot hands back the FrameLayout root for adding to a
 * parent or list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout store_item_book_like. Every field is non-null once bind returns.
 */
public final class StoreItemBookLikeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookDesc;

  @NonNull
  public final TextView bookScore;

  @NonNull
  public final TextView tvTotalPv;

  /**
   * Unlike the other children, this one is a LinearLayout; a view of another type under
   * ranking_item_book_fl fails the cast in bind.
   */
  @NonNull
  public final LinearLayout rankingItemBookFl;

  public StoreItemBookLikeBinding(@NonNull FrameLayout rootView, @NonNull ImageView bookCover,
      @NonNull TextView bookName, @NonNull TextView bookDesc, @NonNull TextView bookScore,
      @NonNull TextView tvTotalPv, @NonNull LinearLayout rankingItemBookFl) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.bookDesc = bookDesc;
    this.bookScore = bookScore;
    this.tvTotalPv = tvTotalPv;
    this.rankingItemBookFl = rankingItemBookFl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBookLikeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The six lookups run in field order. The first one to come back null ends the block, so later
    // lookups are skipped and only that first missing id is reported.
    missingId: {
      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_desc;
      TextView bookDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookDesc == null) {
        break missingId;
      }

      id = R.id.book_score;
      TextView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      LinearLayout rankingItemBookFl = ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookFl == null) {
        break missingId;
      }

      // The layout's outermost element must be a FrameLayout for this cast; the children above are
      // matched anywhere below it, not only as direct children.
      return new StoreItemBookLikeBinding((FrameLayout) rootView, bookCover, bookName, bookDesc,
          bookScore, tvTotalPv, rankingItemBookFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
