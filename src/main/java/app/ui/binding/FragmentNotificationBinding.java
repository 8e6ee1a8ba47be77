/*
 * Binds the notification screen: a CoordinatorLayout root with a toolbar, a swipe-to-refresh
 * container, a RecyclerView, two StatusLayout views for loading and status, and a header that gets
 * its own NotificationHeaderBinding. inflate inflates the layout and passes the root to bind. bind
 * finds the header view first and binds it through the nested binding. It then looks up the other
 * five children and builds the holder only if all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;
import com.moonovel.app.R;

/**
 * Views of layout fragment_notification_layout. Every field is non-null once bind returns.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a view, built by NotificationHeaderBinding.bind from the view
   * with id header_root.
   */
  @NonNull
  public final NotificationHeaderBinding headerRoot;

  @NonNull
  public final StatusLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  public FragmentNotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NotificationHeaderBinding headerRoot, @NonNull StatusLayout loadingLayout,
      @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerRoot = headerRoot;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_layout, parent, false);
    // attachToParent true needs a non-null parent; the root is added before bind, so it stays
    // attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.header_root;
      // The header is fetched as a plain View first, so a missing header_root still takes the
      // break path and the message names that id.
      View headerRootView = ViewBindings.findChildViewById(rootView, id);
      if (headerRootView == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it leaves this method directly
      // instead of through the missing-view message below, and the five later ids are not
      // searched.
      NotificationHeaderBinding headerRoot = NotificationHeaderBinding.bind(headerRootView);

      id = R.id.loading_layout;
      StatusLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs last, after the nested header binding has already been built.
      return new FragmentNotificationBinding((CoordinatorLayout) rootView, headerRoot,
          loadingLayout, recyclerView, statusLayout, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
