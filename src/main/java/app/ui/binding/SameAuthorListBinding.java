/*
 * Binds a refreshable list screen on a CoordinatorLayout whose ids carry the same_author_list
 * prefix: bind() looks up six children in order, stores five with the root and only checks the
 * AppBarLayout. Binding stops at the first missing id and reports its resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class SameAuthorListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * A plain View with no cast, so any view type under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * The list, refresh and state ids share the same_author_list_ prefix, while the field names drop
   * the trailing part; for example, same_author_list_list becomes sameAuthorList.
   */
  @NonNull
  public final RecyclerView sameAuthorList;

  @NonNull
  public final SwipeRefreshLayout sameAuthorRefresh;

  @NonNull
  public final StatusLayout sameAuthorState;

  @NonNull
  public final Toolbar toolbar;

  public SameAuthorListBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
      @NonNull RecyclerView sameAuthorList, @NonNull SwipeRefreshLayout sameAuthorRefresh,
      @NonNull StatusLayout sameAuthorState, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.divider = divider;
    this.sameAuthorList = sameAuthorList;
    this.sameAuthorRefresh = sameAuthorRefresh;
    this.sameAuthorState = sameAuthorState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SameAuthorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById already returns a View, so no cast is applied and this lookup cannot
      // raise ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.same_author_list_list;
      RecyclerView sameAuthorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sameAuthorList == null) {
        break missingId;
      }

      id = R.id.same_author_list_refresh;
      SwipeRefreshLayout sameAuthorRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (sameAuthorRefresh == null) {
        break missingId;
      }

      id = R.id.same_author_list_state;
      StatusLayout sameAuthorState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (sameAuthorState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A required app bar under another package's R id, as in the other CoordinatorLayout screens
      // here; it is never stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Argument order follows the field order; the CoordinatorLayout cast runs last, after every
      // lookup passes.
      return new SameAuthorListBinding((CoordinatorLayout) rootView, divider, sameAuthorList,
          sameAuthorRefresh, sameAuthorState, toolbar);
    }
    // Reached by any break; id then holds the failed lookup's id, for example
    // same_author_list_state if that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
