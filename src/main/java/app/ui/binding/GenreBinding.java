/*
 * Gives typed access to the views of the genre_frag layout, whose root is a ConstraintLayout.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind looks up
 * five children by id in a fixed order. It returns a binding only when every lookup succeeds, and
 * otherwise throws, naming the first id it could not find. A binding only keeps its references and
 * never changes the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;
import com.moonovel.app.R;

/**
 * Views of layout genre_frag. Every field is non-null once bind returns.
 */
public final class GenreBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; bind takes it as given and casts it rather
   * than searching for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView genrePageList;

  @NonNull
  public final SwipeRefreshLayout genrePageRefresh;

  @NonNull
  public final RecyclerView genreTopList;

  @NonNull
  public final ImageView imgMainSearch;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Stores the views as passed, without checking them; bind is the path that ensures each one was
   * found.
   */
  public GenreBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView genrePageList,
      @NonNull SwipeRefreshLayout genrePageRefresh, @NonNull RecyclerView genreTopList,
      @NonNull ImageView imgMainSearch, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.genrePageList = genrePageList;
    this.genrePageRefresh = genrePageRefresh;
    this.genreTopList = genreTopList;
    this.imgMainSearch = imgMainSearch;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root while still using parent
    // to build its layout params; with true it would return parent, which bind cannot use.
    View root = inflater.inflate(R.layout.genre_frag, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Lookups run in this order, so if several children are missing only the first is reported.
    // For example, with genre_page_refresh and status_layout both absent, the error names
    // genre_page_refresh.
    missingId: {
      id = R.id.genre_page_list;
      RecyclerView genrePageList = ViewBindings.findChildViewById(rootView, id);
      if (genrePageList == null) {
        break missingId;
      }

      id = R.id.genre_page_refresh;
      SwipeRefreshLayout genrePageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (genrePageRefresh == null) {
        break missingId;
      }

      id = R.id.genre_top_list;
      RecyclerView genreTopList = ViewBindings.findChildViewById(rootView, id);
      if (genreTopList == null) {
        break missingId;
      }

      id = R.id.img_main_search;
      ImageView imgMainSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgMainSearch == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another class throws
      // ClassCastException here instead of the missing-id error.
      return new GenreBinding((ConstraintLayout) rootView, genrePageList, genrePageRefresh,
          genreTopList, imgMainSearch, statusLayout);
    }
    // getResourceName turns the numeric id into its full name, package:id/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
