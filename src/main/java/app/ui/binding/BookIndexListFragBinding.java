/*
 * Collects nine views of layout book_index_list_frag under a FrameLayout root. They include a
 * ScrollChildSwipeRefreshLayout, a ListView, a StatusLayout, two plain Views, three TextViews and
 * an ImageView. There is no inflate method, so the layout is inflated elsewhere and its root
 * passed to bind. bind looks up all nine in a fixed order and returns only when each is present.
 * The public constructor also accepts views directly, with no check of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

/**
 * Views of layout book_index_list_frag. Every field is non-null once bind returns.
 */
public final class BookIndexListFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed with the project's own widget class, so the view under index_list_refresh must be that
   * class or a subclass.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout indexListRefresh;

  @NonNull
  public final ListView listView;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * actionButton and downloadButton are plain Views, so code wanting a narrower type has to cast
   * them.
   */
  @NonNull
  public final View actionButton;

  @NonNull
  public final View downloadButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subclassText;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView tvUpTo;

  /**
   * Stores the ten arguments in order and does nothing else.
   */
  public BookIndexListFragBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout indexListRefresh, @NonNull ListView listView,
      @NonNull StatusLayout statusLayout, @NonNull View actionButton, @NonNull View downloadButton,
      @NonNull TextView title, @NonNull TextView subclassText, @NonNull ImageView cover,
      @NonNull TextView tvUpTo) {
    this.rootView = rootView;
    this.indexListRefresh = indexListRefresh;
    this.listView = listView;
    this.statusLayout = statusLayout;
    this.actionButton = actionButton;
    this.downloadButton = downloadButton;
    this.title = title;
    this.subclassText = subclassText;
    this.cover = cover;
    this.tvUpTo = tvUpTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookIndexListFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Lookup order is index_list_refresh, list_view, status_layout, action_button,
    // download_button, title, subclass_text, cover, tv_up_to. For example, a missing cover stops
    // the search before tv_up_to, and the message names cover.
    missingId: {
      id = R.id.index_list_refresh;
      // findChildViewById is generic, so the assignment casts the result. A view with this id of
      // another class throws ClassCastException rather than the missing-view exception.
      ScrollChildSwipeRefreshLayout indexListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (indexListRefresh == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.download_button;
      View downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // The search runs only below rootView, so a title id in another part of the window is not
      // matched.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subclass_text;
      TextView subclassText = ViewBindings.findChildViewById(rootView, id);
      if (subclassText == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_up_to;
      TextView tvUpTo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a FrameLayout for the cast.
      return new BookIndexListFragBinding((FrameLayout) rootView, indexListRefresh, listView,
          statusLayout, actionButton, downloadButton, title, subclassText, cover, tvUpTo);
    }
    // The message carries the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
