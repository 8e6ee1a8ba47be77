/*
 * Binds a ranking screen rooted at a CoordinatorLayout, with a toolbar and an app bar. It also has
 * a tab RecyclerView with its own StatusLayout, and an Epoxy list inside a custom swipe-refresh
 * layout with a second StatusLayout. bind looks up all seven children in a fixed order and throws
 * a NullPointerException naming the first missing one. Every view it checks is stored in a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rankingList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout rankingRefresh;

  /**
   * Found under ranking_fragment_state. The other StatusLayout field, rankingTabState, comes from
   * ranking_tab_state. Both share a type, so the compiler will not catch code that uses one in
   * place of the other.
   */
  @NonNull
  public final StatusLayout rankingState;

  @NonNull
  public final RecyclerView rankingTabList;

  @NonNull
  public final StatusLayout rankingTabState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topPanel;

  public RankingFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView rankingList,
      @NonNull ScrollChildSwipeRefreshLayout rankingRefresh,
      @NonNull StatusLayout rankingState, @NonNull RecyclerView rankingTabList,
      @NonNull StatusLayout rankingTabState, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.rankingList = rankingList;
    this.rankingRefresh = rankingRefresh;
    this.rankingState = rankingState;
    this.rankingTabList = rankingTabList;
    this.rankingTabState = rankingTabState;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ranking_fragment_list;
      EpoxyRecyclerView rankingList = ViewBindings.findChildViewById(rootView, id);
      if (rankingList == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_refresh;
      // The lookup requires the app's ScrollChildSwipeRefreshLayout. A view of another class under
      // this id fails the cast with ClassCastException, not with the missing-view message.
      ScrollChildSwipeRefreshLayout rankingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rankingRefresh == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_state;
      StatusLayout rankingState = ViewBindings.findChildViewById(rootView, id);
      if (rankingState == null) {
        break missingId;
      }

      id = R.id.ranking_tab_list;
      RecyclerView rankingTabList = ViewBindings.findChildViewById(rootView, id);
      if (rankingTabList == null) {
        break missingId;
      }

      id = R.id.ranking_tab_state;
      StatusLayout rankingTabState = ViewBindings.findChildViewById(rootView, id);
      if (rankingTabState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is read from another package's R class rather than the app's. The view found under
      // it must be an AppBarLayout, and it is stored as topPanel.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The CoordinatorLayout cast on the root runs only after all seven lookups succeed.
      return new RankingFragmentBinding((CoordinatorLayout) rootView, rankingList, rankingRefresh,
          rankingState, rankingTabList, rankingTabState, toolbar, topPanel);
    }
    // Example: a layout without ranking_tab_list passes three lookups. id is left at
    // R.id.ranking_tab_list, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
