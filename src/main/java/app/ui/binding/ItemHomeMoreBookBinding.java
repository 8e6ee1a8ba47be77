/*
 * Holds the views of one list item under a ConstraintLayout root: an ImageView, a LinearLayout
 * container, an inner ConstraintLayout and six TextViews. inflate creates the item and feeds it to
 * bind. bind resolves nine child ids in a fixed order. The first id not found stops the walk and
 * is named in the thrown exception. Otherwise all nine views and the root go to the constructor in
 * that same order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout item_home_more_book. Every field is non-null once bind returns.
 */
public final class ItemHomeMoreBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAddText;

  /**
   * clItem comes from a lookup among the root's children, so it is a nested ConstraintLayout and
   * not the root object, even though both fields share a type.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final LinearLayout homeItemBookCategory;

  @NonNull
  public final TextView homeItemBookScore;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalPv;

  public ItemHomeMoreBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookAddText,
      @NonNull ConstraintLayout clItem, @NonNull LinearLayout homeItemBookCategory,
      @NonNull TextView homeItemBookScore, @NonNull ImageView ivCover,
      @NonNull TextView tvCompleted, @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvTotalPv) {
    this.rootView = rootView;
    this.bookAddText = bookAddText;
    this.clItem = clItem;
    this.homeItemBookCategory = homeItemBookCategory;
    this.homeItemBookScore = homeItemBookScore;
    this.ivCover = ivCover;
    this.tvCompleted = tvCompleted;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMoreBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root for that parent. The separate
    // addView then attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_more_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMoreBookBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.book_add_text;
      // Each lookup's result is cast to the type of its local variable. A view of a different
      // class under the same id fails with ClassCastException, not with the missing-view exception
      // below.
      TextView bookAddText = ViewBindings.findChildViewById(rootView, id);
      if (bookAddText == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.home_item_book_category;
      LinearLayout homeItemBookCategory = ViewBindings.findChildViewById(rootView, id);
      if (homeItemBookCategory == null) {
        break missingId;
      }

      id = R.id.home_item_book_score;
      TextView homeItemBookScore = ViewBindings.findChildViewById(rootView, id);
      if (homeItemBookScore == null) {
        break missingId;
      }

      // From here on, field names and ids differ: ivCover is home_item_book_cover, tvDescription
      // is home_item_book_desc and tvName is home_item_book_name. Searching the layout for the
      // field name will not find these three.
      id = R.id.home_item_book_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.home_item_book_desc;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.home_item_book_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs last, so it can fail only after every child
      // lookup has succeeded.
      return new ItemHomeMoreBookBinding((ConstraintLayout) rootView, bookAddText, clItem,
          homeItemBookCategory, homeItemBookScore, ivCover, tvCompleted, tvDescription, tvName,
          tvTotalPv);
    }
    // If the first five ids are found but tv_completed is not, id still holds R.id.tv_completed.
    // The message names that resource, and the three later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
