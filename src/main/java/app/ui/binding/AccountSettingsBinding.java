/*
 * Holds typed references to an account settings screen with four provider groups, named apple,
 * facebook, google and line. Each group has a name text, a switch and a link row; the screen also
 * has an email row, its name text and a toolbar. A caller either inflates the layout with inflate
 * or passes an existing view to bind, and both paths end in bind. bind checks twenty child ids in
 * a fixed order and builds the binding only if every one is found. Fifteen child views are stored;
 * the four title texts and the app bar must exist but are dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class AccountSettingsBinding implements ViewBinding {

  /**
   * Root view of the layout; bind requires the view it receives to be a CoordinatorLayout.
   */
  public final CoordinatorLayout rootLayout;

  public final TextView appleName;

  /**
   * Switch for the apple group; the facebook, google and line groups below follow the same
   * name-text and switch pattern.
   */
  public final SwitchCompat appleSwitch;

  /**
   * Row for the email binding, paired with emailName; unlike the four provider groups it has no
   * switch.
   */
  public final FrameLayout emailBindLayout;

  public final TextView emailName;

  public final TextView facebookName;

  public final SwitchCompat facebookSwitch;

  public final TextView googleName;

  public final SwitchCompat googleSwitch;

  public final TextView lineName;

  public final SwitchCompat lineSwitch;

  /**
   * Link rows, one per provider, found by the link_to_ ids; each is a separate view from that
   * provider's name text and switch.
   */
  public final ConstraintLayout appleLinkLayout;

  public final ConstraintLayout facebookLinkLayout;

  public final ConstraintLayout googleLinkLayout;

  public final ConstraintLayout lineLinkLayout;

  public final Toolbar toolbar;

  /**
   * Stores the views as given, with no null checks; going through bind is what ensures each one is
   * non-null.
   */
  public AccountSettingsBinding(
      CoordinatorLayout rootView, TextView appleName,
      SwitchCompat appleSwitch, FrameLayout emailBindLayout,
      TextView emailName, TextView facebookName,
      SwitchCompat facebookSwitch, TextView googleName,
      SwitchCompat googleSwitch, TextView lineName,
      SwitchCompat lineSwitch, ConstraintLayout appleLinkLayout,
      ConstraintLayout facebookLinkLayout, ConstraintLayout googleLinkLayout,
      ConstraintLayout lineLinkLayout, Toolbar toolbar) {
    this.rootLayout = rootView;
    this.appleName = appleName;
    this.appleSwitch = appleSwitch;
    this.emailBindLayout = emailBindLayout;
    this.emailName = emailName;
    this.facebookName = facebookName;
    this.facebookSwitch = facebookSwitch;
    this.googleName = googleName;
    this.googleSwitch = googleSwitch;
    this.lineName = lineName;
    this.lineSwitch = lineSwitch;
    this.appleLinkLayout = appleLinkLayout;
    this.facebookLinkLayout = facebookLinkLayout;
    this.googleLinkLayout = googleLinkLayout;
    this.lineLinkLayout = lineLinkLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates account_settings with attachToParent always false, so the inflater can still read
   * layout parameters from parent, and then adds the root by hand when asked. parent may be null
   * only when attachToParent is false, since otherwise addView is called on it.
   */
  public static AccountSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths run the child lookups in bind, so a layout missing an id fails here with the same
    // message as a direct bind call.
    return bind(root);
  }

  /**
   * Checks the apple views, then the email views, then facebook, google and line, then the four
   * link rows, then the toolbar and the app bar, and reports only the first missing one.
   */
  public static AccountSettingsBinding bind(View view) {
    int id;
    // id is reassigned before every lookup so that, on leaving the block, it holds the id of the
    // view that failed.
    missingId: {
      id = R.id.apple_name;
      TextView appleName = (TextView) ViewBindings.findChildViewById(view, id);
      if (appleName != null) {
        id = R.id.apple_switch;
        SwitchCompat appleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
        if (appleSwitch != null) {
          // The title texts are checked and then dropped, yet removing one from the layout still
          // makes bind throw.
          id = R.id.apple_title;
          TextView appleTitle = (TextView) ViewBindings.findChildViewById(view, id);
          if (appleTitle != null) {
            id = R.id.bind_email;
            FrameLayout emailBindLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (emailBindLayout != null) {
              id = R.id.email_name;
              TextView emailName = (TextView) ViewBindings.findChildViewById(view, id);
              if (emailName != null) {
                id = R.id.facebook_name;
                TextView facebookName = (TextView) ViewBindings.findChildViewById(view, id);
                if (facebookName != null) {
                  id = R.id.facebook_switch;
                  SwitchCompat facebookSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                  if (facebookSwitch != null) {
                    id = R.id.facebook_title;
                    TextView facebookTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (facebookTitle != null) {
                      id = R.id.google_name;
                      TextView googleName = (TextView) ViewBindings.findChildViewById(view, id);
                      if (googleName != null) {
                        id = R.id.google_switch;
                        SwitchCompat googleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                        if (googleSwitch != null) {
                          id = R.id.google_title;
                          TextView googleTitle = (TextView) ViewBindings.findChildViewById(view, id);
                          if (googleTitle != null) {
                            id = R.id.line_name;
                            TextView lineName = (TextView) ViewBindings.findChildViewById(view, id);
                            if (lineName != null) {
                              id = R.id.line_switch;
                              SwitchCompat lineSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                              if (lineSwitch != null) {
                                id = R.id.line_title;
                                TextView lineTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (lineTitle != null) {
                                  id = R.id.link_to_apple;
                                  ConstraintLayout appleLinkLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                  if (appleLinkLayout != null) {
                                    id = R.id.link_to_facebook;
                                    ConstraintLayout facebookLinkLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (facebookLinkLayout != null) {
                                      id = R.id.link_to_google;
                                      ConstraintLayout googleLinkLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                      if (googleLinkLayout != null) {
                                        id = R.id.link_to_line;
                                        ConstraintLayout lineLinkLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (lineLinkLayout != null) {
                                          id = R.id.toolbar;
                                          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                          if (toolbar != null) {
                                            // The app bar must be present too, though it is not
                                            // stored.
                                            id = com.appsflyer.R.id.topPanel;
                                            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                                            if (topPanel != null) {
                                              // The root cast needs a CoordinatorLayout; any other
                                              // root type throws ClassCastException, but only
                                              // after all twenty children pass.
                                              return new AccountSettingsBinding((CoordinatorLayout) view,
                                                  appleName, appleSwitch, emailBindLayout, emailName,
                                                  facebookName, facebookSwitch, googleName,
                                                  googleSwitch, lineName, lineSwitch,
                                                  appleLinkLayout, facebookLinkLayout,
                                                  googleLinkLayout, lineLinkLayout, toolbar);
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only after a lookup returned null.
      break missingId;
    }
    // For example, if link_to_google is absent, id holds R.id.link_to_google and the message ends
    // with package:id/link_to_google.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
