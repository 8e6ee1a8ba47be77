/*
 * Gives typed access to the views of the dialog_library_more layout, so callers use fields instead
 * of repeated id lookups. inflate builds the layout from its resource and passes the root to bind.
 * bind looks up the close icon and seven text rows by id in a fixed order. It either returns an
 * instance with every reference filled or throws an exception that names the first id it could not
 * find. The instance holds only these final view references, and getRoot returns the LinearLayout
 * that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout dialog_library_more. Every field is non-null once bind returns.
 */
public final class LibraryMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView markReadText;

  @NonNull
  public final TextView folderText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView subscribeRecordText;

  /**
   * Stores the references as given and checks nothing; going through bind is what ensures each one
   * was actually found under the root.
   */
  public LibraryMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView editText, @NonNull TextView markReadText, @NonNull TextView folderText, @NonNull TextView filterText, @NonNull TextView sortText, @NonNull TextView downloadText, @NonNull TextView subscribeRecordText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editText = editText;
    this.markReadText = markReadText;
    this.folderText = folderText;
    this.filterText = filterText;
    this.sortText = sortText;
    this.downloadText = downloadText;
    this.subscribeRecordText = subscribeRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater still lets parent supply layout params, but it makes inflate
   * return the layout's own root rather than parent, and bind needs that root.
   */
  @NonNull
  public static LibraryMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_library_more, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMoreBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Any break out of this block skips the return at its end, so control falls to the throw with
    // id still holding the id whose lookup just failed.
    missingId: {
      id = R.id.library_more_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.library_more_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.library_more_mark_read;
      TextView markReadText = ViewBindings.findChildViewById(rootView, id);
      if (markReadText == null) {
        break missingId;
      }

      id = R.id.library_more_folder;
      TextView folderText = ViewBindings.findChildViewById(rootView, id);
      if (folderText == null) {
        break missingId;
      }

      id = R.id.library_more_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.library_more_sort;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.library_more_download;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.library_more_subscribe_record;
      TextView subscribeRecordText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRecordText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with ClassCastException instead of the missing-view error.
      return new LibraryMoreBinding((LinearLayout) rootView, closeButton, editText, markReadText, folderText, filterText, sortText, downloadText, subscribeRecordText);
    }
    // Example: if library_more_sort is absent, the five lookups before it succeed, id equals
    // R.id.library_more_sort, and the message ends with that id's full resource name; the download
    // and subscribe-record ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
