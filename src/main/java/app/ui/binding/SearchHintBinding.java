/*
 * Binds a search hint panel: a NestedScrollView holding a recommendation RecyclerView, a history
 * section with a clear-all icon and a FlowLayout, and a hot-search FlowLayout, each section with a
 * title text. bind resolves the seven children in order, casting each one to its widget type, and
 * builds the binding only after all are found. The first missing child is named in the thrown
 * NullPointerException. Every child that is found is kept in a final field, so callers reach all
 * of them through this one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

import elritix.io.component.widget.FlowLayout;

public final class SearchHintBinding implements ViewBinding {
   @NonNull
   public final NestedScrollView rootView;

   @NonNull
   public final RecyclerView searchHintRecommendList;

   @NonNull
   public final AppCompatImageView searchHistoryClearAll;

   /**
    * The history and hot containers are FlowLayout instances from a component library, not
    * platform views, so the layout must use that class for the casts in bind to pass.
    */
   @NonNull
   public final FlowLayout searchHistoryContainer;

   @NonNull
   public final TextView searchHistoryTitle;

   @NonNull
   public final FlowLayout searchHotContainer;

   @NonNull
   public final TextView searchHotTitle;

   @NonNull
   public final TextView searchRecommendTitle;

   public SearchHintBinding(
      @NonNull NestedScrollView rootView,
      @NonNull RecyclerView searchHintRecommendList,
      @NonNull AppCompatImageView searchHistoryClearAll,
      @NonNull FlowLayout searchHistoryContainer,
      @NonNull TextView searchHistoryTitle,
      @NonNull FlowLayout searchHotContainer,
      @NonNull TextView searchHotTitle,
      @NonNull TextView searchRecommendTitle
   ) {
      this.rootView = (NestedScrollView) rootView;
      this.searchHintRecommendList = searchHintRecommendList;
      this.searchHistoryClearAll = searchHistoryClearAll;
      this.searchHistoryContainer = searchHistoryContainer;
      this.searchHistoryTitle = searchHistoryTitle;
      this.searchHotContainer = searchHotContainer;
      this.searchHotTitle = searchHotTitle;
      this.searchRecommendTitle = searchRecommendTitle;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static SearchHintBinding bind(@NonNull View rootView) {
      // id moves to each new ID before its lookup. For example, if the list, the clear icon and
      // the history container are present but the history title is absent, bind throws naming
      // search_history_title.
      int id = R.id.search_hint_recommend_list;
      View view = ViewBindings.findChildViewById(rootView, R.id.search_hint_recommend_list);
      if ((view != null)) {
         RecyclerView searchHintRecommendList = (RecyclerView) view;
         id = R.id.search_history_clear_all;
         // This lookup casts before the null test, so a view of the wrong type throws
         // ClassCastException here, while a missing one falls through to the error at the end.
         AppCompatImageView searchHistoryClearAll = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.search_history_clear_all);
         if (searchHistoryClearAll != null) {
            id = R.id.search_history_container;
            view = ViewBindings.findChildViewById(rootView, R.id.search_history_container);
            if ((view != null)) {
               FlowLayout searchHistoryContainer = (FlowLayout) view;
               id = R.id.search_history_title;
               view = ViewBindings.findChildViewById(rootView, R.id.search_history_title);
               if ((view != null)) {
                  TextView searchHistoryTitle = (TextView) view;
                  id = R.id.search_hot_container;
                  view = ViewBindings.findChildViewById(rootView, R.id.search_hot_container);
                  if ((view != null)) {
                     FlowLayout searchHotContainer = (FlowLayout) view;
                     id = R.id.search_hot_title;
                     view = ViewBindings.findChildViewById(rootView, R.id.search_hot_title);
                     if ((view != null)) {
                        TextView searchHotTitle = (TextView) view;
                        id = R.id.search_recommend_title;
                        view = ViewBindings.findChildViewById(rootView, R.id.search_recommend_title);
                        if ((view != null)) {
                           TextView searchRecommendTitle = (TextView) view;
                           // Casting the root to NestedScrollView is the last step, done only once
                           // all children have been found.
                           return new SearchHintBinding((NestedScrollView) rootView, searchHintRecommendList, searchHistoryClearAll, searchHistoryContainer, searchHistoryTitle, searchHotContainer, searchHotTitle, searchRecommendTitle);
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
