/*
 * Binds the reader's more-options panel, whose root is a LinearLayout, to thirteen typed fields:
 * three SwitchCompat views, three TextViews, a ShapeableImageView and several container layouts.
 * inflate builds the view tree and always passes it to bind. bind looks up twelve children in a
 * fixed order and returns the binding only when all of them are present. A null lookup exits the
 * labelled block with its id still set, and that id's resource name goes into the thrown
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

/**
 * Views of layout reader_more_view. Every field is non-null once bind returns.
 */
public final class ReaderMoreBinding implements ViewBinding {
  /**
   * The type of this field is fixed by the cast in bind; getRoot returns the same object typed as
   * View.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat autoUnlockSwitch;

  @NonNull
  public final LinearLayout hiddenItem;

  @NonNull
  public final TextView moreActionButton;

  @NonNull
  public final SwitchCompat nightModeSwitch;

  @NonNull
  public final ShapeableImageView nightThemeImage;

  @NonNull
  public final SwitchCompat paragraphCommentsSwitch;

  @NonNull
  public final TextView readerMoreDetail;

  @NonNull
  public final TextView readerMoreReport;

  @NonNull
  public final FrameLayout selectedItem;

  @NonNull
  public final LinearLayout themedBody;

  @NonNull
  public final LinearLayout themedFooter;

  @NonNull
  public final LinearLayout themedHeader;

  /**
   * Keeps references only, with no run-time null checks; the non-null contract holds for instances
   * that come from bind.
   */
  public ReaderMoreBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat autoUnlockSwitch,
      @NonNull LinearLayout hiddenItem, @NonNull TextView moreActionButton,
      @NonNull SwitchCompat nightModeSwitch, @NonNull ShapeableImageView nightThemeImage,
      @NonNull SwitchCompat paragraphCommentsSwitch, @NonNull TextView readerMoreDetail,
      @NonNull TextView readerMoreReport, @NonNull FrameLayout selectedItem,
      @NonNull LinearLayout themedBody, @NonNull LinearLayout themedFooter,
      @NonNull LinearLayout themedHeader) {
    this.rootView = rootView;
    this.autoUnlockSwitch = autoUnlockSwitch;
    this.hiddenItem = hiddenItem;
    this.moreActionButton = moreActionButton;
    this.nightModeSwitch = nightModeSwitch;
    this.nightThemeImage = nightThemeImage;
    this.paragraphCommentsSwitch = paragraphCommentsSwitch;
    this.readerMoreDetail = readerMoreDetail;
    this.readerMoreReport = readerMoreReport;
    this.selectedItem = selectedItem;
    this.themedBody = themedBody;
    this.themedFooter = themedFooter;
    this.themedHeader = themedHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the result is the layout root itself, while parent still
    // supplies LayoutParams for its layout attributes.
    View root = inflater.inflate(R.layout.reader_more_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ReaderMoreBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Here the ids are checked alphabetically, from auto_unlock_switch to themed_header. With
    // night_mode_switch and themed_body both absent, the error names night_mode_switch because it
    // is checked first.
    missingId: {
      id = R.id.auto_unlock_switch;
      // A view that has this id but is of another class fails at this assignment with
      // ClassCastException, not with the missing-view error.
      SwitchCompat autoUnlockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockSwitch == null) {
        break missingId;
      }

      id = R.id.hidden_item;
      LinearLayout hiddenItem = ViewBindings.findChildViewById(rootView, id);
      if (hiddenItem == null) {
        break missingId;
      }

      id = R.id.more_action_button;
      TextView moreActionButton = ViewBindings.findChildViewById(rootView, id);
      if (moreActionButton == null) {
        break missingId;
      }

      id = R.id.night_mode_switch;
      SwitchCompat nightModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightModeSwitch == null) {
        break missingId;
      }

      id = R.id.night_theme_image;
      ShapeableImageView nightThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (nightThemeImage == null) {
        break missingId;
      }

      id = R.id.paragraph_comments_switch;
      SwitchCompat paragraphCommentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (paragraphCommentsSwitch == null) {
        break missingId;
      }

      id = R.id.reader_more_detail;
      TextView readerMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (readerMoreDetail == null) {
        break missingId;
      }

      id = R.id.reader_more_report;
      TextView readerMoreReport = ViewBindings.findChildViewById(rootView, id);
      if (readerMoreReport == null) {
        break missingId;
      }

      id = R.id.selected_item;
      FrameLayout selectedItem = ViewBindings.findChildViewById(rootView, id);
      if (selectedItem == null) {
        break missingId;
      }

      id = R.id.themed_body;
      LinearLayout themedBody = ViewBindings.findChildViewById(rootView, id);
      if (themedBody == null) {
        break missingId;
      }

      id = R.id.themed_footer;
      LinearLayout themedFooter = ViewBindings.findChildViewById(rootView, id);
      if (themedFooter == null) {
        break missingId;
      }

      id = R.id.themed_header;
      LinearLayout themedHeader = ViewBindings.findChildViewById(rootView, id);
      if (themedHeader == null) {
        break missingId;
      }

      // All twelve children were found; the LinearLayout cast on the root is the last step that
      // can fail.
      return new ReaderMoreBinding((LinearLayout) rootView, autoUnlockSwitch, hiddenItem,
          moreActionButton, nightModeSwitch, nightThemeImage, paragraphCommentsSwitch,
          readerMoreDetail, readerMoreReport, selectedItem, themedBody, themedFooter, themedHeader);
    }
    // Resolves the failed id to its package:type/entry name, for example one ending in
    // :id/themed_header when that was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
