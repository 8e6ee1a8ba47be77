/*
 * Binds a preferences list screen with a CoordinatorLayout root: a RecyclerView, a StatusLayout
 * and a Toolbar. bind looks up each one in order and also requires an AppBarLayout to be present.
 * If any is missing it throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class PrefersListBinding implements ViewBinding {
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
      // id follows each lookup so that the error at the end names the view that was missing, for
      // example status_layout when only the RecyclerView was found.
      int id = R.id.rv_prefers_list;
      View view = ViewBindings.findChildViewById(rootView, R.id.rv_prefers_list);
      if ((view != null)) {
         RecyclerView rvPrefersList = (RecyclerView) view;
         id = R.id.status_layout;
         StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.status_layout);
         if (statusLayout != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
               id = com.appsflyer.R.id.topPanel;
               // The app bar must exist for bind to succeed, but it is not stored; the binding
               // exposes only the toolbar.
               AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.topPanel);
               if (topPanel != null) {
                  // The root is cast to CoordinatorLayout only after all four lookups have passed.
                  return new PrefersListBinding((CoordinatorLayout) rootView, rvPrefersList, statusLayout, toolbar);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
