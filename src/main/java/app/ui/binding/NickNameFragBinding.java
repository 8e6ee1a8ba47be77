/*
 * Binds the nick_name_frag layout: an editable nickname field, a save text and a toolbar, all
 * under a LinearLayout root. inflate creates the layout and hands its root to bind. bind checks
 * ex_nick_name, save and toolbar in that order and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout nick_name_frag. Every field is non-null once bind returns.
 */
public final class NickNameFragBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as EditText, so a plain TextView placed under ex_nick_name would fail the cast during
   * bind.
   */
  @NonNull
  public final EditText exNickName;

  @NonNull
  public final TextView save;

  /**
   * This is the AndroidX Toolbar class; a platform android.widget.Toolbar under the toolbar id
   * does not match this type and fails during bind.
   */
  @NonNull
  public final Toolbar toolbar;

  public NickNameFragBinding(@NonNull LinearLayout rootView, @NonNull EditText exNickName,
      @NonNull TextView save, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.exNickName = exNickName;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the layout's own root, which is
   * what bind expects, while parent still supplies layout params.
   */
  @NonNull
  public static NickNameFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nick_name_frag, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NickNameFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ex_nick_name;
      EditText exNickName = ViewBindings.findChildViewById(rootView, id);
      if (exNickName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires nick_name_frag's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NickNameFragBinding((LinearLayout) rootView, exNickName, save, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
