/*
 * Binds a search result item with a ConstraintLayout root, requiring a cover image and a book name
 * text and keeping only the name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class SearchItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final TextView searchItemBookName;

   /**
    * Only the name text is stored; bind requires the cover but does not keep it.
    */
   public SearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchItemBookName) {
      this.rootView = rootView;
      this.searchItemBookName = searchItemBookName;
   }


   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static SearchItemBinding bind(@NonNull View rootView) {
      // id records the current lookup, so the exception names search_item_book_cover or
      // search_item_book_name, whichever is absent first.
      int id = R.id.search_item_book_cover;
      View view = ViewBindings.findChildViewById(rootView, R.id.search_item_book_cover);
      if ((view != null)) {
         AppCompatImageView cover = (AppCompatImageView) view;
         id = R.id.search_item_book_name;
         view = ViewBindings.findChildViewById(rootView, R.id.search_item_book_name);
         if ((view != null)) {
            TextView searchItemBookName = (TextView) view;
            return new SearchItemBinding((ConstraintLayout) rootView, searchItemBookName);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
