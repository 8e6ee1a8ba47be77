/*
 * Gives typed access to the three TextViews of layout book_detail_item_catalog under its
 * LinearLayout root, so callers use fields instead of repeated id lookups. The constructor is
 * private, so instances come only from the static methods. inflate builds the view tree and hands
 * its root to bind, and bind can also wrap a tree inflated elsewhere. bind looks the children up
 * in a fixed order and throws on the first one missing, so a returned binding never holds a null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class BookDetailCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogTitle;

  @NonNull
  public final TextView catalogChapterCount;

  @NonNull
  public final TextView catalogLastChapter;

  private BookDetailCatalogBinding(@NonNull LinearLayout rootView, @NonNull TextView catalogTitle, @NonNull TextView catalogChapterCount, @NonNull TextView catalogLastChapter) {
    this.rootView = rootView;
    this.catalogTitle = catalogTitle;
    this.catalogChapterCount = catalogChapterCount;
    this.catalogLastChapter = catalogLastChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the new root rather than parent, and
    // parent only supplies layout parameters. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.book_detail_item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCatalogBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the missing view. For example, if
    // catalog_chapter_count is absent, the message names it and catalog_last_chapter is never
    // searched for.
    int id;
    missingId: {
      id = R.id.catalog_title;
      TextView catalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogTitle == null) {
        break missingId;
      }

      id = R.id.catalog_chapter_count;
      TextView catalogChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (catalogChapterCount == null) {
        break missingId;
      }

      id = R.id.catalog_last_chapter;
      TextView catalogLastChapter = ViewBindings.findChildViewById(rootView, id);
      if (catalogLastChapter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new BookDetailCatalogBinding((LinearLayout) rootView, catalogTitle, catalogChapterCount, catalogLastChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
