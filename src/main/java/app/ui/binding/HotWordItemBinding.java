/*
 * Binds a list-item layout rooted in a LinearLayoutCompat that holds an icon and a word. bind
 * fails with a NullPointerException naming the first of its two ids that is not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class HotWordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView hotIcon;

  @NonNull
  public final TextView hotWord;

  public HotWordItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView hotIcon,
      @NonNull TextView hotWord) {
    this.rootView = rootView;
    this.hotIcon = hotIcon;
    this.hotWord = hotWord;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HotWordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids carry an item_ prefix that the field names drop, so renaming either id
      // means changing these lookups, not the fields.
      id = R.id.item_hot_icon;
      ImageView itemHotIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemHotIcon == null) {
        break missingId;
      }

      id = R.id.item_hot_word;
      TextView itemHotWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemHotWord == null) {
        break missingId;
      }

      // The icon is looked up first, so if both views are missing the error names item_hot_icon.
      // The root cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new HotWordItemBinding((LinearLayoutCompat) rootView, itemHotIcon, itemHotWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
