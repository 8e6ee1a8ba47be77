/*
 * Binds the item_genre layout: a FrameLayout root with a required ImageView genreCover and
 * TextView genreName. inflate creates the tree unattached, adds it to parent only on request, and
 * passes the root to bind. bind looks up the two children in order and throws on the first missing
 * one.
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
 * Views of layout item_genre. Every field is non-null once bind returns.
 */
public final class ItemGenreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView genreCover;

  @NonNull
  public final TextView genreName;

  public ItemGenreBinding(@NonNull FrameLayout rootView, @NonNull ImageView genreCover,
      @NonNull TextView genreName) {
    this.rootView = rootView;
    this.genreCover = genreCover;
    this.genreName = genreName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root; with attachToRoot true the inflater would
    // return parent.
    View root = inflater.inflate(R.layout.item_genre, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // genre_cover is searched before genre_name, so if both are missing only genre_cover is
    // reported.
    missingId: {
      id = R.id.genre_cover;
      // The generic lookup is cast on assignment; a non-ImageView under genre_cover throws
      // ClassCastException.
      ImageView genreCover = ViewBindings.findChildViewById(rootView, id);
      if (genreCover == null) {
        break missingId;
      }

      id = R.id.genre_name;
      TextView genreName = ViewBindings.findChildViewById(rootView, id);
      if (genreName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ItemGenreBinding((FrameLayout) rootView, genreCover, genreName);
    }
    // getResourceName gives the full package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
