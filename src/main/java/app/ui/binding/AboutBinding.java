package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class AboutBinding implements ViewBinding {

  /**
   * Holds the view that bind received, cast to CoordinatorLayout; getRoot hands this back.
   */
  public final CoordinatorLayout rootLayout;

  public final FrameLayout privacyLayout;

  public final FrameLayout termsLayout;

  public final TextView versionText;

  public final FrameLayout copyrightLayout;

  public final Toolbar toolbar;

  public AboutBinding(
      CoordinatorLayout rootView, FrameLayout privacyLayout,
      FrameLayout termsLayout, TextView versionText,
      FrameLayout copyrightLayout, Toolbar toolbar) {
    this.rootLayout = rootView;
    this.privacyLayout = privacyLayout;
    this.termsLayout = termsLayout;
    this.versionText = versionText;
    this.copyrightLayout = copyrightLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Looks up each id below the given view in turn and stops at the first that is missing, so only
   * one missing id is reported even when several are absent.
   */
  public static AboutBinding bind(View view) {
    int id;
    // id is set before each lookup, so when control leaves this block it still names the view that
    // was not found.
    missingId: {
      id = R.id.about_copyright;
      TextView copyright = (TextView) ViewBindings.findChildViewById(view, id);
      if (copyright != null) {
        id = R.id.about_logo;
        ImageView aboutLogo = (ImageView) ViewBindings.findChildViewById(view, id);
        if (aboutLogo != null) {
          id = R.id.about_privacy;
          FrameLayout privacyLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
          if (privacyLayout != null) {
            id = R.id.about_terms;
            FrameLayout termsLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (termsLayout != null) {
              id = R.id.about_version;
              TextView versionText = (TextView) ViewBindings.findChildViewById(view, id);
              if (versionText != null) {
                id = R.id.copyright;
                FrameLayout copyrightLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (copyrightLayout != null) {
                  id = R.id.toolbar;
                  Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                  if (toolbar != null) {
                    id = com.appsflyer.R.id.topPanel;
                    AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                    if (topPanel != null) {
                      // The cast requires the outer view itself to be a CoordinatorLayout; any
                      // other root type throws ClassCastException even when every child was found.
                      return new AboutBinding((CoordinatorLayout) view, privacyLayout, termsLayout,
                          versionText, copyrightLayout, toolbar);
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only after some lookup returned null.
      break missingId;
    }
    // getResourceName returns the full name, for example package:id/about_logo when the logo is
    // missing, so the message points at the exact view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
