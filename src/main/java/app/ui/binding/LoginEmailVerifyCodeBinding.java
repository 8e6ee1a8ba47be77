/*
 * Binds the login_email_verify_code layout, whose single required child code_input is exposed only
 * as a View. There is no inflate helper here, so callers must inflate the layout themselves and
 * pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout login_email_verify_code. Every field is non-null once bind returns.
 */
public final class LoginEmailVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View codeInput;

  public LoginEmailVerifyCodeBinding(@NonNull FrameLayout rootView, @NonNull View codeInput) {
    this.rootView = rootView;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEmailVerifyCodeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // With only one lookup in this block, a failure always reports code_input.
    missingId: {
      id = R.id.code_input;
      View codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException at this point.
      return new LoginEmailVerifyCodeBinding((FrameLayout) rootView, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
