/*
 * Binds the views of a chapter comment editor whose root is a ScrollView. bind finds seven
 * required children by ID and casts each to its widget type. It stores them with the root in
 * public final fields, or throws an exception naming the first missing ID; getRoot hands back that
 * same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.bookdetail.ScoreView;

import com.moonovel.app.R;

public final class ChapterCommentBinding implements ViewBinding {
  public final ScrollView rootView;

  public final TextView paragraphContent;

  public final FrameLayout commentCenterView;

  public final AppCompatImageView commentCloseButton;

  public final TextView commentCountText;

  public final EditText commentInput;

  public final TextView commentSubmitButton;

  public final ScoreView scoreView;

  /**
   * Parameter order matches the order of bind's call. No values are checked, so only instances
   * built by bind are known to hold non-null views.
   */
  public ChapterCommentBinding(ScrollView rootView, TextView paragraphContent,
      FrameLayout commentCenterView, AppCompatImageView commentCloseButton,
      TextView commentCountText, EditText commentInput, TextView commentSubmitButton,
      ScoreView scoreView) {
    this.rootView = rootView;
    this.paragraphContent = paragraphContent;
    this.commentCenterView = commentCenterView;
    this.commentCloseButton = commentCloseButton;
    this.commentCountText = commentCountText;
    this.commentInput = commentInput;
    this.commentSubmitButton = commentSubmitButton;
    this.scoreView = scoreView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, so when several IDs are absent, only the earliest one appears in
   * the message, starting with chapters_paragraph_content.
   */
  public static ChapterCommentBinding bind(View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.chapters_paragraph_content;
      TextView paragraphContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paragraphContent == null) {
        break missingId;
      }

      id = R.id.comment_center_view;
      FrameLayout commentCenterView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentCenterView == null) {
        break missingId;
      }

      id = R.id.comment_edit_close;
      AppCompatImageView commentCloseButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentCloseButton == null) {
        break missingId;
      }

      id = R.id.comment_edit_count;
      TextView commentCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView commentSubmitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentSubmitButton == null) {
        break missingId;
      }

      id = R.id.score_view;
      // If the view under score_view has another class, the ScoreView cast throws
      // ClassCastException instead of the missing-view exception.
      ScoreView scoreView = (ScoreView) ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      // The root is cast to ScrollView last, after every child check has passed.
      return new ChapterCommentBinding((ScrollView) rootView, paragraphContent, commentCenterView, commentCloseButton, commentCountText, commentInput, commentSubmitButton, scoreView);
    }
    // Each break leaves the block right after its own assignment, so id holds the failing ID. For
    // example, a missing comment_edit_input gives a name ending in id/comment_edit_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
