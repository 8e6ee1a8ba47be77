/*
 * Holds typed references to a ConstraintLayout root and its latest-chapter TextView, built by the
 * static bind method from a view that is already inflated. bind looks up each required child by id
 * in a fixed order and throws on the first one that is absent, so a binding exists only when every
 * required view was found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class BookDetailIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView latestChapter;

  public BookDetailIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView latestChapter) {
    this.rootView = rootView;
    this.latestChapter = latestChapter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailIndexBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than with the missing-view error.
    ConstraintLayout constraintRoot = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.book_detail_latest_chapter;
      TextView latestChapter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (latestChapter == null) {
        break missingId;
      }

      // The title view must exist for bind to succeed, but it is not kept in a field.
      id = R.id.detail_index_title_tv;
      TextView detailIndexTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailIndexTitleTv == null) {
        break missingId;
      }

      return new BookDetailIndexBinding(constraintRoot, latestChapter);
    }
    // id still holds the last id tried, so the message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
