/*
 * Checks that a ranking book item layout has its cover image and title, then wraps the
 * ConstraintLayout root in a binding that exposes only that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

public final class RankingBookItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * The binding holds only the root; no child references are stored.
    */
   public RankingBookItemBinding(@NonNull ConstraintLayout rootView) {
      this.rootView = rootView;
   }


   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static RankingBookItemBinding bind(@NonNull View rootView) {
      // bind requires both the cover and the title to exist and to be of the expected types, but
      // keeps neither. id names the first one missing in the exception.
      int id = R.id.item_ranking_book_cover;
      View view = ViewBindings.findChildViewById(rootView, R.id.item_ranking_book_cover);
      if ((view != null)) {
         ShapeableImageView cover = (ShapeableImageView) view;
         id = R.id.item_ranking_book_title;
         view = ViewBindings.findChildViewById(rootView, R.id.item_ranking_book_title);
         if (view != null) {
            TextView title = (TextView) view;
            return new RankingBookItemBinding((ConstraintLayout) rootView);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
