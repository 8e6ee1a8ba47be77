/*
 * Holds typed references to a dialog layout with a ConstraintLayout root and keeps the close
 * button, the check box and the right-hand tips text as fields. bind looks up seven ids in turn,
 * including the top image, inner container, content and title, which must be present but are not
 * stored. It throws a NullPointerException that names the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class NoticeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The layout id for this field is iv_close, not a name derived from closeButton.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CheckBox noticeCheck;

  @NonNull
  public final TextView noticeTipsRightBtn;

  public NoticeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull CheckBox noticeCheck, @NonNull TextView noticeTipsRightBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.noticeCheck = noticeCheck;
    this.noticeTipsRightBtn = noticeTipsRightBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_notify_top;
      AppCompatImageView ivNotifyTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyTop == null) {
        break missingId;
      }

      id = R.id.ll_container;
      // ll_container is cast to ConstraintLayout, so switching that container to another layout
      // class makes bind throw ClassCastException.
      ConstraintLayout llContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.notice_check;
      CheckBox noticeCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (noticeCheck == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView noticeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_tips_right_btn;
      TextView noticeTipsRightBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeTipsRightBtn == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      // Only the three stored views go to the constructor. The others were fetched only to confirm
      // that they exist.
      return new NoticeDialogBinding((ConstraintLayout) rootView, closeButton, noticeCheck,
          noticeTipsRightBtn);
    }
    // The message names the first id, in the order above, whose lookup returned null. For example,
    // it names notice_title when that is the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
