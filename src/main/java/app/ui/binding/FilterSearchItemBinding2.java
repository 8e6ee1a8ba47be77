/*
 * Binds a two-view search filter item, a clear icon and a word label, under a LinearLayoutCompat
 * root. inflate creates the layout and hands it straight to bind. bind finds both children in
 * order and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class FilterSearchItemBinding2 implements ViewBinding {
   @NonNull
   public final LinearLayoutCompat rootView;

   @NonNull
   public final AppCompatImageView itemClear;

   @NonNull
   public final TextView itemWord;

   public FilterSearchItemBinding2(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView itemClear, @NonNull TextView itemWord) {
      this.rootView = rootView;
      this.itemClear = itemClear;
      this.itemWord = itemWord;
   }


   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static FilterSearchItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable LinearLayoutCompat parent) {
      // attachToRoot is false, so parent only supplies layout parameters and the caller must add
      // the returned root to a container itself. A null parent yields a root with no
      // parent-derived layout parameters.
      return bind(inflater.inflate(R.layout.item_filter_search_display, parent, false));
   }

   @NonNull
   public static FilterSearchItemBinding2 bind(@NonNull View rootView) {
      // id is updated before each lookup so that the final exception names the missing child,
      // item_clear or item_word.
      int id = R.id.item_clear;
      View view = ViewBindings.findChildViewById(rootView, R.id.item_clear);
      if ((view != null)) {
         AppCompatImageView itemClear = (AppCompatImageView) view;
         id = R.id.item_word;
         view = ViewBindings.findChildViewById(rootView, R.id.item_word);
         if ((view != null)) {
            TextView itemWord = (TextView) view;
            // The root is cast to LinearLayoutCompat, so a root of a different type fails with
            // ClassCastException.
            return new FilterSearchItemBinding2((LinearLayoutCompat) rootView, itemClear, itemWord);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
