/*
 * Gives typed access to the views of the external web page's menu dialog: a LinearLayout root
 * holding a title, a RecyclerView and text actions for browser, favorite, read mode, settings and
 * share. inflate builds the view tree from the layout and hands its root to bind, and bind can
 * also wrap a tree inflated elsewhere. bind resolves the eight children in field order and creates
 * the holder only after the last one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout external_web_menu_dialog. Every field is non-null once bind returns.
 */
public final class ExternalWebMenuDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView browser;

  @NonNull
  public final RecyclerView externalMenuRv;

  @NonNull
  public final LinearLayout externalView;

  @NonNull
  public final TextView favorite;

  @NonNull
  public final TextView readMode;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView tvTitle;

  public ExternalWebMenuDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView browser,
      @NonNull RecyclerView externalMenuRv, @NonNull LinearLayout externalView,
      @NonNull TextView favorite, @NonNull TextView readMode, @NonNull TextView settings,
      @NonNull TextView share, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.browser = browser;
    this.externalMenuRv = externalMenuRv;
    this.externalView = externalView;
    this.favorite = favorite;
    this.readMode = readMode;
    this.settings = settings;
    this.share = share;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with the attach flag false, so the parent, when given, still supplies layout params
   * for the root; the root is then added by hand only if asked. attachToParent true needs a
   * non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ExternalWebMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.external_web_menu_dialog, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the unbound view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalWebMenuDialogBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The label block lets any failed lookup jump straight to the error path, with id still naming
    // the view that was not found. The first gap ends the search; if read_mode is missing,
    // settings, share and tv_title are not looked up.
    missingId: {
      id = R.id.browser;
      TextView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.external_menu_rv;
      RecyclerView externalMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (externalMenuRv == null) {
        break missingId;
      }

      id = R.id.external_view;
      LinearLayout externalView = ViewBindings.findChildViewById(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.read_mode;
      TextView readMode = ViewBindings.findChildViewById(rootView, id);
      if (readMode == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ExternalWebMenuDialogBinding((LinearLayout) rootView, browser, externalMenuRv,
          externalView, favorite, readMode, settings, share, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
