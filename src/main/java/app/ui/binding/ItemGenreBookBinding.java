/*
 * Binds the seven required children of the item_genre_book layout, whose root is a
 * ConstraintLayout. Five of them are TextViews. There is also an ImageView cover and a
 * LineLimitFlowLayout, searchItemBookFl, from the project's widgets. inflate creates the tree,
 * attaches it only on request, and passes the root to bind. bind searches in field order, author
 * first and tv_total_pv last, and throws on the first missing id.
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

import app.framework.common.widgets.LineLimitFlowLayout;
import com.moonovel.app.R;

/**
 * Views of layout item_genre_book. Every field is non-null once bind returns.
 */
public final class ItemGenreBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookScore;

  @NonNull
  public final ImageView cover;

  /**
   * Typed as the project's LineLimitFlowLayout, so its own methods are usable without a cast.
   */
  @NonNull
  public final LineLimitFlowLayout searchItemBookFl;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTotalPv;

  public ItemGenreBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull TextView bookScore, @NonNull ImageView cover,
      @NonNull LineLimitFlowLayout searchItemBookFl, @NonNull TextView status,
      @NonNull TextView title, @NonNull TextView tvTotalPv) {
    this.rootView = rootView;
    this.author = author;
    this.bookScore = bookScore;
    this.cover = cover;
    this.searchItemBookFl = searchItemBookFl;
    this.status = status;
    this.title = title;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root; attached, it would return parent
    // and bind would get the wrong view.
    View root = inflater.inflate(R.layout.item_genre_book, parent, false);
    // Passing attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreBookBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The order decides what is reported. If cover and status are both absent, the search stops at
    // cover, the third lookup, and status is never searched.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.book_score;
      TextView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      // cover is also an id looked up by ItemBookDetailGridBinding and ItemChannelFreeBookBinding;
      // each bind searches only below its own root.
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      // The generic lookup is cast on assignment, so a view of another class under
      // search_item_book_fl throws ClassCastException.
      LineLimitFlowLayout searchItemBookFl = ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemGenreBookBinding((ConstraintLayout) rootView, author, bookScore, cover,
          searchItemBookFl, status, title, tvTotalPv);
    }
    // The message names the failed id by its full resource name, package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
