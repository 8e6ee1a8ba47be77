/*
 * Holds the privacy prompt's views: a ConstraintLayout root, agree and disagree text views, and a
 * description text. inflate builds R.layout.privacy_agreement and passes the result to bind. bind
 * resolves agree_button, disagree_button and privacy_desc in that order, and either constructs the
 * binding or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout privacy_agreement. Every field is non-null once bind returns.
 */
public final class PrivacyAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the layout may use any TextView subclass for this id; the same holds for
   * disagreeButton, while any other view type makes the assignment in bind throw.
   */
  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView disagreeButton;

  @NonNull
  public final TextView privacyDesc;

  public PrivacyAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeButton,
      @NonNull TextView disagreeButton, @NonNull TextView privacyDesc) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.privacyDesc = privacyDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added only on request; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyAgreementBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // For a layout lacking both buttons, the first break fires on agree_button, so only that id is
    // reported.
    missingId: {
      id = R.id.agree_button;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.disagree_button;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      TextView privacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (privacyDesc == null) {
        break missingId;
      }

      return new PrivacyAgreementBinding((ConstraintLayout) rootView, agreeButton, disagreeButton,
          privacyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
