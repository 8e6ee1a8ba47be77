/*
 * Binds a coordinator screen with an Epoxy list, a swipe-refresh container, a status layout and a
 * toolbar. bind searches five IDs in order and keeps four of them. It also requires the app bar
 * under topPanel without storing it. It then returns the binding or throws, naming the missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class MissionListBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final EpoxyRecyclerView missionList;
    public final SwipeRefreshLayout missionRefresh;
    public final StatusLayout missionStatus;
    public final Toolbar toolbar;

    public MissionListBinding(CoordinatorLayout root, EpoxyRecyclerView missionList, SwipeRefreshLayout missionRefresh, StatusLayout missionStatus, Toolbar toolbar) {
        this.root = root;
        this.missionList = missionList;
        this.missionRefresh = missionRefresh;
        this.missionStatus = missionStatus;
        this.toolbar = toolbar;
    }

    public static MissionListBinding bind(View view) {
        int id = R.id.mission_list;
        // findChildViewById searches descendants, so the list is found even if it sits inside the
        // refresh container or the status layout.
        EpoxyRecyclerView missionList = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, R.id.mission_list);
        if (missionList != null) {
            id = R.id.mission_refresh;
            SwipeRefreshLayout missionRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.mission_refresh);
            if (missionRefresh != null) {
                id = R.id.mission_status;
                StatusLayout missionStatus = (StatusLayout) ViewBindings.findChildViewById(view, R.id.mission_status);
                if (missionStatus != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        // This ID comes from a different package's R class; it is checked last, so
                        // an absent app bar is reported only after all four kept views were found.
                        id = com.appsflyer.R.id.topPanel;
                        if (((AppBarLayout) ViewBindings.findChildViewById(view, com.appsflyer.R.id.topPanel)) != null) {
                            // Throws ClassCastException if view is not a CoordinatorLayout.
                            return new MissionListBinding((CoordinatorLayout) view, missionList, missionRefresh, missionStatus, toolbar);
                        }
                    }
                }
            }
        }
        // id was set before each lookup, so it names the first view that returned null; for
        // example, it names mission_status when the status layout is absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return root;
    }
}
