/*
 * Binds the notification_header layout: three ConstraintLayout sections (cl_head, cl_system,
 * cl_writer) and six text views for the system notice, the unread counters and the login reward,
 * all under a LinearLayout root. inflate builds the layout and delegates to bind. bind checks the
 * nine ids in declaration order and either returns a filled instance or throws naming the first
 * missing id. The fields are final, and nothing else is stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout notification_header. Every field is non-null once bind returns.
 */
public final class NotificationHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three section fields are assigned as ConstraintLayout, so each id must sit on a
   * ConstraintLayout or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clSystem;

  @NonNull
  public final ConstraintLayout clWriter;

  @NonNull
  public final TextView systemNotify;

  /**
   * Each unread counter is looked up from the header root, not from its section, so moving a
   * counter between sections does not break binding.
   */
  @NonNull
  public final TextView tvCommentUnread;

  @NonNull
  public final TextView tvFollowUnread;

  @NonNull
  public final TextView tvLoginReward;

  @NonNull
  public final TextView tvSystemUnread;

  @NonNull
  public final TextView tvWriterUnread;

  /**
   * Six TextView parameters follow one another, so swapping two of them still compiles; arguments
   * must keep bind's lookup order.
   */
  public NotificationHeaderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clSystem, @NonNull ConstraintLayout clWriter,
      @NonNull TextView systemNotify, @NonNull TextView tvCommentUnread,
      @NonNull TextView tvFollowUnread, @NonNull TextView tvLoginReward,
      @NonNull TextView tvSystemUnread, @NonNull TextView tvWriterUnread) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.clSystem = clSystem;
    this.clWriter = clWriter;
    this.systemNotify = systemNotify;
    this.tvCommentUnread = tvCommentUnread;
    this.tvFollowUnread = tvFollowUnread;
    this.tvLoginReward = tvLoginReward;
    this.tvSystemUnread = tvSystemUnread;
    this.tvWriterUnread = tvWriterUnread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own LinearLayout root instead of
    // parent, which bind needs, while parent still shapes the layout params.
    View root = inflater.inflate(R.layout.notification_header, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHeaderBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // A break skips the return at the end of this block, leaving id set to the id whose lookup
    // failed, for the throw below.
    missingId: {
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_system;
      ConstraintLayout clSystem = ViewBindings.findChildViewById(rootView, id);
      if (clSystem == null) {
        break missingId;
      }

      id = R.id.cl_writer;
      ConstraintLayout clWriter = ViewBindings.findChildViewById(rootView, id);
      if (clWriter == null) {
        break missingId;
      }

      id = R.id.system_notify;
      TextView systemNotify = ViewBindings.findChildViewById(rootView, id);
      if (systemNotify == null) {
        break missingId;
      }

      id = R.id.tv_comment_unread;
      TextView tvCommentUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUnread == null) {
        break missingId;
      }

      id = R.id.tv_follow_unread;
      TextView tvFollowUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUnread == null) {
        break missingId;
      }

      id = R.id.tv_login_reward;
      TextView tvLoginReward = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginReward == null) {
        break missingId;
      }

      id = R.id.tv_system_unread;
      TextView tvSystemUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemUnread == null) {
        break missingId;
      }

      id = R.id.tv_writer_unread;
      TextView tvWriterUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvWriterUnread == null) {
        break missingId;
      }

      // All nine lookups succeeded at this point; the cast needs notification_header's root to be
      // a LinearLayout.
      return new NotificationHeaderBinding((LinearLayout) rootView, clHead, clSystem, clWriter,
          systemNotify, tvCommentUnread, tvFollowUnread, tvLoginReward, tvSystemUnread,
          tvWriterUnread);
    }
    // Example: if tv_login_reward is missing, the six lookups before it succeed, id holds
    // R.id.tv_login_reward, and tv_system_unread and tv_writer_unread are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
