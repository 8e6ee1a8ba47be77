/*
 * Holds typed references to the child views of an inflated item layout with a ConstraintLayout
 * root: six IconTextView actions, a cover image and several text views. bind looks each view up
 * under the given root in a fixed order. It either builds the binding from all of them or throws a
 * NullPointerException that names the first absent id. Every field is final and set once in the
 * constructor, so a binding stays tied to the view tree it was made from, and a new tree needs a
 * new bind call.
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

import elritix.io.component.widget.IconTextView;

public final class BookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView actionBookCatelog;

  @NonNull
  public final IconTextView actionBookDelete;

  @NonNull
  public final IconTextView actionBookDetail;

  @NonNull
  public final IconTextView actionBookMoveOut;

  @NonNull
  public final IconTextView actionBookMoveTo;

  @NonNull
  public final IconTextView actionBookUnlike;

  @NonNull
  public final TextView bookClass;

  /**
   * bookCover is a Material ShapeableImageView, so the view under book_cover must be that class or
   * a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookLatestReading;

  @NonNull
  public final TextView bookSerialStatus;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView readNow;

  /**
   * Arguments are taken by position, and bind passes them in field order. Swapping two parameters
   * of the same type, such as two IconTextViews, would mislabel the views without any error.
   */
  public BookItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView actionBookCatelog, @NonNull IconTextView actionBookDelete,
      @NonNull IconTextView actionBookDetail, @NonNull IconTextView actionBookMoveOut,
      @NonNull IconTextView actionBookMoveTo, @NonNull IconTextView actionBookUnlike,
      @NonNull TextView bookClass, @NonNull ShapeableImageView bookCover,
      @NonNull TextView bookLatestReading, @NonNull TextView bookSerialStatus,
      @NonNull TextView bookTitle, @NonNull TextView readNow) {
    this.rootView = rootView;
    this.actionBookCatelog = actionBookCatelog;
    this.actionBookDelete = actionBookDelete;
    this.actionBookDetail = actionBookDetail;
    this.actionBookMoveOut = actionBookMoveOut;
    this.actionBookMoveTo = actionBookMoveTo;
    this.actionBookUnlike = actionBookUnlike;
    this.bookClass = bookClass;
    this.bookCover = bookCover;
    this.bookLatestReading = bookLatestReading;
    this.bookSerialStatus = bookSerialStatus;
    this.bookTitle = bookTitle;
    this.readNow = readNow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding3 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order written, starting with action_book_catelog, so when several views
      // are absent only the first one in this order appears in the message.
      id = R.id.action_book_catelog;
      // A null result passes the cast unharmed and is caught by the check below. A non-null view
      // of the wrong class throws ClassCastException here instead.
      IconTextView actionBookCatelog = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookCatelog == null) {
        break missingId;
      }

      id = R.id.action_book_delete;
      IconTextView actionBookDelete = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookDelete == null) {
        break missingId;
      }

      id = R.id.action_book_detail;
      IconTextView actionBookDetail = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookDetail == null) {
        break missingId;
      }

      id = R.id.action_book_move_out;
      IconTextView actionBookMoveOut = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookMoveOut == null) {
        break missingId;
      }

      id = R.id.action_book_move_to;
      IconTextView actionBookMoveTo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookMoveTo == null) {
        break missingId;
      }

      id = R.id.action_book_unlike;
      IconTextView actionBookUnlike = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookUnlike == null) {
        break missingId;
      }

      id = R.id.book_class;
      TextView bookClass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookClass == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_latest_reading;
      TextView bookLatestReading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookLatestReading == null) {
        break missingId;
      }

      id = R.id.book_serial_status;
      TextView bookSerialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookSerialStatus == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a ConstraintLayout is reported only
      // when every child was found.
      return new BookItemBinding3((ConstraintLayout) rootView, actionBookCatelog, actionBookDelete,
          actionBookDetail, actionBookMoveOut, actionBookMoveTo, actionBookUnlike, bookClass,
          bookCover, bookLatestReading, bookSerialStatus, bookTitle, readNow);
    }
    // After a break, id holds the id whose lookup returned null, for example R.id.read_now when
    // only that view is missing. getResourceName maps it to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
