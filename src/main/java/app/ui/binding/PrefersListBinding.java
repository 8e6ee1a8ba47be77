package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import binding.RootBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

import kotlin.reflect.ViewLookup;

/**
 * Exposes the root and three children. bind throws rather than returning a binding with absent
 * views.
 */
public final class PrefersListBinding implements RootBinding {
   @NonNull
   public final CoordinatorLayout rootView;

   @NonNull
   public final RecyclerView rvPrefersList;

   @NonNull
   public final StatusLayout statusLayout;

   @NonNull
   public final Toolbar toolbar;

   public PrefersListBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvPrefersList,
      @NonNull StatusLayout statusLayout,
      @NonNull Toolbar toolbar
   ) {
      this.rootView = (CoordinatorLayout) rootView;
      this.rvPrefersList = rvPrefersList;
      this.statusLayout = statusLayout;
      this.toolbar = toolbar;
   }


   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static PrefersListBinding bind(@NonNull View rootView) {
      // id always holds the id of the lookup in progress, so when a lookup returns null the
      // exception below names that view. Lookups run in this order, so when several views are
      // absent only the first is reported.
      int id = R.ResourceIds.rv_prefers_list;
      View view = ViewLookup.findChildViewById(R.ResourceIds.rv_prefers_list, rootView);
      if ((view != null)) {
         RecyclerView rvPrefersList = (RecyclerView) view;
         id = R.ResourceIds.status_layout;
         StatusLayout statusLayout = (StatusLayout) ViewLookup.findChildViewById(R.ResourceIds.status_layout, rootView);
         if (statusLayout != null) {
            id = R.ResourceIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewLookup.findChildViewById(R.ResourceIds.toolbar, rootView);
            if (toolbar != null) {
               // The top panel must be present for bind to succeed, but no field keeps it.
               id = R.ResourceIds.top_panel;
               AppBarLayout topPanel = (AppBarLayout) ViewLookup.findChildViewById(R.ResourceIds.top_panel, rootView);
               if (topPanel != null) {
                  // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
                  return new PrefersListBinding((CoordinatorLayout) rootView, rvPrefersList, statusLayout, toolbar);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
