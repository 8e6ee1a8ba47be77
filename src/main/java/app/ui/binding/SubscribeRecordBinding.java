/*
 * Creates a typed binding for the subscribe_record_frag layout. Both inflate overloads inflate the
 * layout without attaching and pass the new view to bind. bind looks up each required child in
 * turn and throws a NullPointerException naming the first id not found; otherwise it builds the
 * binding around the CoordinatorLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class SubscribeRecordBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView recordListView;

  public final ScrollChildSwipeRefreshLayout recordRefresh;

  public final StatusLayout subPageState;

  public final Toolbar toolbar;

  /**
   * toolbar comes first here, unlike the field order. bind passes arguments in this same order, so
   * any new caller must do the same.
   */
  public SubscribeRecordBinding(Toolbar toolbar, CoordinatorLayout rootView, RecyclerView recordListView,
      ScrollChildSwipeRefreshLayout recordRefresh, StatusLayout subPageState) {
    this.rootView = rootView;
    this.recordListView = recordListView;
    this.recordRefresh = recordRefresh;
    this.subPageState = subPageState;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent only lends layout parameters to the inflated root; the view is never added to it.
   */
  public static SubscribeRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    return bind(inflater.inflate(R.layout.subscribe_record_frag, parent, false));
  }

  public static SubscribeRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind must cast to
    // CoordinatorLayout; inflating attached would return parent instead. Attaching is done
    // afterwards by addView, and only when asked.
    View root = inflater.inflate(R.layout.subscribe_record_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscribeRecordBinding bind(View rootView) {
    int id;
    missingId: {
      // appbar must be present for bind to succeed, but no field keeps it.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.record_list_view;
      RecyclerView recordListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordListView == null) {
        break missingId;
      }

      id = R.id.record_refresh;
      ScrollChildSwipeRefreshLayout recordRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordRefresh == null) {
        break missingId;
      }

      id = R.id.sub_page_state;
      StatusLayout subPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (subPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SubscribeRecordBinding(toolbar, (CoordinatorLayout) rootView, recordListView,
          recordRefresh, subPageState);
    }
    // Only a break reaches here, so id names the first child not found, for example record_refresh
    // when the list exists but the refresh layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
