/*
 * Gives typed access to an activity-center layout made of a list, a pull-to-refresh container, a
 * StatusLayout and a toolbar. bind checks six child ids in order and builds the binding only if
 * all are present. It keeps four of those children, along with the root FrameLayout that getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class ActivityCenterBinding implements ViewBinding {

  /**
   * Root view; bind casts the view it receives to FrameLayout.
   */
  public final FrameLayout rootLayout;

  public final RecyclerView listView;

  public final SwipeRefreshLayout refreshLayout;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  public ActivityCenterBinding(
      FrameLayout rootView, RecyclerView listView,
      SwipeRefreshLayout refreshLayout, StatusLayout statusLayout,
      Toolbar toolbar) {
    this.rootLayout = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Stops at the first missing id, so only one id is ever reported.
   */
  public static ActivityCenterBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.actcenter_list;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (listView != null) {
        id = R.id.actcenter_refresh;
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
        if (refreshLayout != null) {
          id = R.id.actcenter_status;
          StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, id);
          if (statusLayout != null) {
            // A CoordinatorLayout with this id must exist inside the root but is not kept.
            id = R.id.setting_root;
            CoordinatorLayout settingRoot = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
            if (settingRoot != null) {
              id = R.id.toolbar;
              Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
              if (toolbar != null) {
                id = com.appsflyer.R.id.topPanel;
                AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                if (topPanel != null) {
                  // The outer view is cast to FrameLayout, not to the CoordinatorLayout checked
                  // above; any other root type throws ClassCastException.
                  return new ActivityCenterBinding((FrameLayout) view, listView, refreshLayout,
                      statusLayout, toolbar);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // id still holds the id of the failed lookup, for example R.id.actcenter_status when the
    // StatusLayout is missing, and its full resource name goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
