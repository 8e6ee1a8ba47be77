/*
 * Gives typed access to a store topic item, its cover image and its name, under a ConstraintLayout
 * root. bind finds both children by id and throws a message naming the first missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

public final class StoreTopicItemBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final ShapeableImageView coverImage;

  public final AppCompatTextView nameText;

  public StoreTopicItemBinding(
      ConstraintLayout rootView, ShapeableImageView coverImage,
      AppCompatTextView nameText) {
    this.rootLayout = rootView;
    this.coverImage = coverImage;
    this.nameText = nameText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * The local topicCover and topicName end up in the coverImage and nameText fields.
   */
  public static StoreTopicItemBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.store_item_book_topic_cover;
      ShapeableImageView topicCover = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
      if (topicCover != null) {
        id = R.id.store_item_book_topic_name;
        AppCompatTextView topicName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (topicName != null) {
          // The root must be a ConstraintLayout or the cast throws ClassCastException.
          return new StoreTopicItemBinding((ConstraintLayout) view, topicCover, topicName);
        }
      }
      break missingId;
    }
    // If only the name is missing, id holds R.id.store_item_book_topic_name and the message ends
    // with id/store_item_book_topic_name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
