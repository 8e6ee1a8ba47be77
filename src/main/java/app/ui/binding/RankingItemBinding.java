/*
 * Validates a ranking item layout and wraps its ConstraintLayout root. bind checks five children
 * in order (category, cover, desc, name and top), casting each one to its widget type. It then
 * returns a binding that exposes only the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

public final class RankingItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   public RankingItemBinding(@NonNull ConstraintLayout rootView) {
      this.rootView = rootView;
   }


   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static RankingItemBinding bind(@NonNull View rootView) {
      // id is set before each lookup. For example, if desc is absent after category and cover were
      // found, the exception names ranking_item_book_desc.
      int id = R.id.ranking_item_book_category;
      View view = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_category);
      if ((view != null)) {
         TextView category = (TextView) view;
         id = R.id.ranking_item_book_cover;
         view = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_cover);
         if (view != null) {
            ShapeableImageView cover = (ShapeableImageView) view;
            id = R.id.ranking_item_book_desc;
            view = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_desc);
            if (view != null) {
               TextView desc = (TextView) view;
               id = R.id.ranking_item_book_name;
               view = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_name);
               if (view != null) {
                  TextView name = (TextView) view;
                  id = R.id.ranking_item_book_top;
                  view = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_top);
                  if ((view != null)) {
                     // The casts still run even though their results are not stored, so a child of
                     // the wrong widget type makes bind fail with ClassCastException.
                     AppCompatTextView top = (AppCompatTextView) view;
                     return new RankingItemBinding((ConstraintLayout) rootView);
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
