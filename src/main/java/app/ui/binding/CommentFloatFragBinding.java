/*
 * Collects nine typed, non-null views from a comment panel tree that was inflated elsewhere; this
 * binding has no inflate of its own. bind walks the children in a fixed order and throws on the
 * first missing id. The constructor only stores what bind found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

/**
 * Views of layout comment_float_frag. Every field is non-null once bind returns.
 */
public final class CommentFloatFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Typed as plain View, so callers get only View methods here and must cast for anything more
   * specific. The same holds for topSpace, commentPost, inputGroup and realInputGroup.
   */
  @NonNull
  public final View inputHint;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final View topSpace;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final View commentPost;

  @NonNull
  public final View inputGroup;

  @NonNull
  public final View realInputGroup;

  public CommentFloatFragBinding(@NonNull FrameLayout rootView, @NonNull StatusLayout statusLayout,
      @NonNull View inputHint, @NonNull RecyclerView commentList, @NonNull View topSpace,
      @NonNull EditText inputEdit, @NonNull View commentPost, @NonNull View inputGroup,
      @NonNull View realInputGroup) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.inputHint = inputHint;
    this.commentList = commentList;
    this.topSpace = topSpace;
    this.inputEdit = inputEdit;
    this.commentPost = commentPost;
    this.inputGroup = inputGroup;
    this.realInputGroup = realInputGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFloatFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters only for the error. The first null lookup in this sequence is the one named
      // in the exception, even if later ids are also missing.
      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.input_hint;
      View inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.input_edit;
      // findChildViewById casts to the assigned type. A view with id input_edit that is not an
      // EditText throws ClassCastException here instead of breaking out.
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.comment_post;
      View commentPost = ViewBindings.findChildViewById(rootView, id);
      if (commentPost == null) {
        break missingId;
      }

      id = R.id.input_group;
      View inputGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.real_input_group;
      View realInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (realInputGroup == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root must be a FrameLayout, or this cast throws.
      return new CommentFloatFragBinding((FrameLayout) rootView, statusLayout, inputHint,
          commentList, topSpace, inputEdit, commentPost, inputGroup, realInputGroup);
    }
    // Example: with comment_list absent, the first two lookups pass and id is left at
    // R.id.comment_list when the block breaks. That name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
