/*
 * Holds typed references for the profile screen: a FrameLayout root, the toolbar, avatar and
 * nickname fields, a user id row, three navigation entries, an edit overlay and a logout text.
 * inflate creates R.layout.profile_frag and passes it to bind, which checks thirteen child ids in
 * a fixed order. The first absent id ends the lookup and is reported in a NullPointerException.
 * When all are found, the root is cast and every reference is stored in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout profile_frag. Every field is non-null once bind returns.
 */
public final class ProfileFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as plain View, so any view type with id avatar_group satisfies bind; userIdGroup and
   * the three entry fields are typed the same way.
   */
  @NonNull
  public final View avatarGroup;

  @NonNull
  public final ImageView avatar;

  /**
   * Must be an EditText or a subclass in the layout; any other view under id nickname makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EditText nickname;

  @NonNull
  public final View userIdGroup;

  @NonNull
  public final TextView userId;

  @NonNull
  public final View bookmarkEntry;

  @NonNull
  public final View historyEntry;

  @NonNull
  public final View accountEntry;

  /**
   * A FrameLayout child; editIcon and editTip are looked up from the root like every other field,
   * not from inside this frame.
   */
  @NonNull
  public final FrameLayout editBackground;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView editTip;

  @NonNull
  public final TextView logout;

  public ProfileFragBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull View avatarGroup, @NonNull ImageView avatar, @NonNull EditText nickname,
      @NonNull View userIdGroup, @NonNull TextView userId, @NonNull View bookmarkEntry,
      @NonNull View historyEntry, @NonNull View accountEntry, @NonNull FrameLayout editBackground,
      @NonNull ImageView editIcon, @NonNull TextView editTip, @NonNull TextView logout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.avatarGroup = avatarGroup;
    this.avatar = avatar;
    this.nickname = nickname;
    this.userIdGroup = userIdGroup;
    this.userId = userId;
    this.bookmarkEntry = bookmarkEntry;
    this.historyEntry = historyEntry;
    this.accountEntry = accountEntry;
    this.editBackground = editBackground;
    this.editIcon = editIcon;
    this.editTip = editTip;
    this.logout = logout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater borrows parent only for layout params. Adding is a separate step below that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Thirteen lookups run in field order. If only logout were absent, twelve lookups succeed
    // first and the message names logout, so renaming any id in the layout surfaces here at the
    // first bind.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      View avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      View userIdGroup = ViewBindings.findChildViewById(rootView, id);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.bookmark_entry;
      View bookmarkEntry = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkEntry == null) {
        break missingId;
      }

      id = R.id.history_entry;
      View historyEntry = ViewBindings.findChildViewById(rootView, id);
      if (historyEntry == null) {
        break missingId;
      }

      id = R.id.account_entry;
      View accountEntry = ViewBindings.findChildViewById(rootView, id);
      if (accountEntry == null) {
        break missingId;
      }

      id = R.id.edit_background;
      FrameLayout editBackground = ViewBindings.findChildViewById(rootView, id);
      if (editBackground == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.edit_tip;
      TextView editTip = ViewBindings.findChildViewById(rootView, id);
      if (editTip == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share the
      // type View, so a swapped pair would still compile.
      return new ProfileFragBinding((FrameLayout) rootView, toolbar, avatarGroup, avatar, nickname,
          userIdGroup, userId, bookmarkEntry, historyEntry, accountEntry, editBackground, editIcon,
          editTip, logout);
    }
    // Resolves the numeric id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
