/*
 * Holds the views of one item with a FrameLayout root, three TextViews and an ImageView, all
 * located by id. inflate builds the item and passes it to bind. bind checks the four ids in a
 * fixed order, stops at the first missing one and throws naming it. Otherwise it builds the
 * binding from the root and the four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout item_library_recent_collect. Every field is non-null once bind returns.
 */
public final class ItemLibraryRecentCollectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvBookWatchNum;

  @NonNull
  public final TextView tvBookCategory;

  @NonNull
  public final ImageView coverImage;

  public ItemLibraryRecentCollectBinding(@NonNull FrameLayout rootView, @NonNull TextView nameText,
      @NonNull TextView tvBookWatchNum, @NonNull TextView tvBookCategory,
      @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.tvBookWatchNum = tvBookWatchNum;
    this.tvBookCategory = tvBookCategory;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryRecentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout parameters here, then attaching with addView, means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_library_recent_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryRecentCollectBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.name_text;
      // The result takes the local variable's type, so this id must resolve to a TextView or a
      // subclass. A view of another class throws ClassCastException instead of the missing-view
      // error.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_book_watch_num;
      TextView tvBookWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookWatchNum == null) {
        break missingId;
      }

      id = R.id.tv_book_category;
      TextView tvBookCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCategory == null) {
        break missingId;
      }

      // The ImageView is looked up last. If the three text views are found and cover_image is
      // absent, id equals R.id.cover_image when the loop of checks breaks.
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after every child is found.
      return new ItemLibraryRecentCollectBinding((FrameLayout) rootView, nameText, tvBookWatchNum,
          tvBookCategory, coverImage);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
