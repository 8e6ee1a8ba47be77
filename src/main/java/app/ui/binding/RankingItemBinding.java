package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

import kotlin.reflect.ViewLookup;

/**
 * Exposes only the root, although bind requires five children to exist.
 */
public final class RankingItemBinding implements RootBinding {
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
      // Children are checked in the order category, cover, desc, name, top. id tracks the current
      // one so the exception names the first absent view. With desc and top both absent,
      // ranking_item_book_desc is reported.
      int id = R.ResourceIds.ranking_item_book_category;
      View view = ViewLookup.findChildViewById(R.ResourceIds.ranking_item_book_category, rootView);
      if ((view != null)) {
         TextView category = (TextView) view;
         id = R.ResourceIds.ranking_item_book_cover;
         view = ViewLookup.findChildViewById(R.ResourceIds.ranking_item_book_cover, rootView);
         if (view != null) {
            ShapeableImageView cover = (ShapeableImageView) view;
            id = R.ResourceIds.ranking_item_book_desc;
            view = ViewLookup.findChildViewById(R.ResourceIds.ranking_item_book_desc, rootView);
            if (view != null) {
               TextView desc = (TextView) view;
               id = R.ResourceIds.ranking_item_book_name;
               view = ViewLookup.findChildViewById(R.ResourceIds.ranking_item_book_name, rootView);
               if (view != null) {
                  TextView name = (TextView) view;
                  id = R.ResourceIds.ranking_item_book_top;
                  view = ViewLookup.findChildViewById(R.ResourceIds.ranking_item_book_top, rootView);
                  if ((view != null)) {
                     AppCompatTextView top = (AppCompatTextView) view;
                     // The root must be a ConstraintLayout. None of the five found children is
                     // passed to the binding.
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
