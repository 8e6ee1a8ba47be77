/*
 * Keeps ready references to the views of a feed detail screen with a list, pull-to-refresh, status
 * layout, toolbar and submit button. The static bind method looks up a fixed sequence of child IDs
 * under a root view. At the first ID it cannot find, it throws an exception naming that ID. If
 * every lookup succeeds, it casts the root to a CoordinatorLayout and passes the found views to
 * the constructor, and getRoot later returns that same root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class FeedDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final AppCompatTextView submitButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The arguments are not in field order: the submit button and toolbar come before the root.
   * Because the types differ, a call that follows field order fails to compile rather than
   * swapping views.
   */
  public FeedDetailBinding(@NonNull AppCompatTextView submitButton, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView list,
      @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when one fails it still holds the ID that was not found,
    // for the error message.
    int id;
    // Each break leaves this labeled block and skips the return, dropping to the exception below.
    // Only a run where every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.feed_detail_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.feed_detail_refresh;
      ScrollChildSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.feed_detail_status;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.feed_reply_submit;
      AppCompatTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, and it throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new FeedDetailBinding(submitButton, toolbar, (CoordinatorLayout) rootView, list,
          refreshLayout, statusLayout);
    }
    // Example: the list is found but the refresh layout is not, so id still equals
    // R.id.feed_detail_refresh. getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
