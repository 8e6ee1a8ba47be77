/*
 * Binds the views of a comment input layout whose root is a FrameLayout. bind searches the root
 * for eleven child ids in order. The first one that is absent sends control to a
 * NullPointerException that names it. Otherwise the root and eight of the found views go to the
 * constructor, which only stores them, and getRoot returns that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

public final class CommentInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final AppCompatTextView commentPost;

  /**
   * icClose is held as a FrameLayout container, not as an image view, so anything set on it
   * applies to the container and whatever it holds.
   */
  @NonNull
  public final FrameLayout icClose;

  /**
   * inputGroup and realInputGroup are two separate ConstraintLayout groups found by different ids,
   * and both must exist for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout inputGroup;

  @NonNull
  public final AppCompatEditText realInput;

  @NonNull
  public final ConstraintLayout realInputGroup;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final AppCompatTextView tvInputClick;

  /**
   * Assigns the fields with no checks. Only bind guarantees that each argument was found under the
   * root.
   */
  public CommentInputBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView commentList,
      @NonNull AppCompatTextView commentPost, @NonNull FrameLayout icClose,
      @NonNull ConstraintLayout inputGroup, @NonNull AppCompatEditText realInput,
      @NonNull ConstraintLayout realInputGroup, @NonNull StatusLayout statusLayout,
      @NonNull AppCompatTextView tvInputClick) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.commentPost = commentPost;
    this.icClose = icClose;
    this.inputGroup = inputGroup;
    this.realInput = realInput;
    this.realInputGroup = realInputGroup;
    this.statusLayout = statusLayout;
    this.tvInputClick = tvInputClick;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, so when several ids are missing, the exception names the one
   * checked first. For example, comment_list is reported ahead of tv_input_click.
   */
  @NonNull
  public static CommentInputBinding bind(@NonNull View rootView) {
    int id;
    // Each break missingId leaves this block and skips the return, landing on the code that builds
    // the error message from the current id.
    missingId: {
      id = R.id.comment_list;
      RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_post;
      AppCompatTextView commentPost = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentPost == null) {
        break missingId;
      }

      id = R.id.ic_close;
      FrameLayout icClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.input_group;
      ConstraintLayout inputGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      // ll_input_group and ll_real_input are only checked for presence. Neither is passed to the
      // constructor, yet a missing one still makes bind throw.
      id = R.id.ll_input_group;
      LinearLayoutCompat llInputGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llInputGroup == null) {
        break missingId;
      }

      id = R.id.ll_real_input;
      LinearLayoutCompat llRealInput = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llRealInput == null) {
        break missingId;
      }

      id = R.id.real_input;
      AppCompatEditText realInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (realInput == null) {
        break missingId;
      }

      // real_input_flag is likewise required but not stored.
      id = R.id.real_input_flag;
      AppCompatImageView realInputFlag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (realInputFlag == null) {
        break missingId;
      }

      id = R.id.real_input_group;
      ConstraintLayout realInputGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (realInputGroup == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_input_click;
      AppCompatTextView tvInputClick = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputClick == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new CommentInputBinding((FrameLayout) rootView, commentList, commentPost, icClose,
          inputGroup, realInput, realInputGroup, statusLayout, tvInputClick);
    }
    // Converts the failing id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
