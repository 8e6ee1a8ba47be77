/*
 * Binds the settings screen, whose root is a CoordinatorLayout. bind walks twenty-two child
 * lookups in a fixed order, each required, and on success returns a binding that exposes fifteen
 * of those children plus the root, stored twice as rootLayout and rootLayout1. The other seven
 * (three radio buttons, the notification image and title, the content LinearLayout and the
 * AppBarLayout) are only checked for presence. A failed lookup ends the chain, and the exception
 * names the ID that was missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class SettingsBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final TextView adIdText;
    public final FrameLayout accountSettingsButton;
    public final TextView bottomText;
    public final TextView cacheSizeText;
    public final FrameLayout checkUpdateButton;
    public final ProgressBar checkUpdateProgress;
    public final FrameLayout clearCacheButton;
    /**
     * The three buttons about_environment1 to about_environment3 must exist inside the layout for
     * binding to succeed, but only their group is kept.
     */
    public final RadioGroup environmentGroup;
    public final FrameLayout privacyButton;
    public final TextView notifyTurnText;
    public final ConstraintLayout notifyView;
    public final View notificationDivider;
    /**
     * bind passes the same CoordinatorLayout for this field and for rootLayout, so the two
     * references are the same view.
     */
    public final CoordinatorLayout rootLayout1;
    public final FrameLayout termsButton;
    public final Toolbar toolbar;
    public final View topDivider;

    /**
     * Five FrameLayouts, four TextViews, two plain Views and two CoordinatorLayouts share types in
     * this parameter list, so position alone decides which field each argument lands in. The call
     * in bind passes them in lookup order, and any reordering would bind the wrong views without
     * an error.
     */
    public SettingsBinding(CoordinatorLayout coordinatorLayout, RadioGroup radioGroup, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, TextView textView, View view, TextView textView2, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout2, TextView textView3, TextView textView4, FrameLayout frameLayout4, ProgressBar progressBar, FrameLayout frameLayout5, Toolbar toolbar2, View view2) {
        this.rootLayout = coordinatorLayout;
        this.environmentGroup = radioGroup;
        this.privacyButton = frameLayout;
        this.termsButton = frameLayout2;
        this.accountSettingsButton = frameLayout3;
        this.adIdText = textView;
        this.notificationDivider = view;
        this.notifyTurnText = textView2;
        this.notifyView = constraintLayout;
        this.rootLayout1 = coordinatorLayout2;
        this.bottomText = textView3;
        this.cacheSizeText = textView4;
        this.checkUpdateButton = frameLayout4;
        this.checkUpdateProgress = progressBar;
        this.clearCacheButton = frameLayout5;
        this.toolbar = toolbar2;
        this.topDivider = view2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static SettingsBinding bind(View view) {
        // i is reassigned just before each lookup, so it always names the child being checked. For
        // example, if about_environment and its first button resolve but about_environment2 is
        // missing, the exception message carries about_environment2's resource name.
        int i = R.id.about_environment;
        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.about_environment);
        if (radioGroup != null) {
            i = R.id.about_environment1;
            if (((RadioButton) ViewBindings.findChildViewById(view, R.id.about_environment1)) != null) {
                i = R.id.about_environment2;
                if (((RadioButton) ViewBindings.findChildViewById(view, R.id.about_environment2)) != null) {
                    i = R.id.about_environment3;
                    if (((RadioButton) ViewBindings.findChildViewById(view, R.id.about_environment3)) != null) {
                        i = R.id.about_privacy;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.about_privacy);
                        if (frameLayout != null) {
                            i = R.id.about_terms;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.about_terms);
                            if (frameLayout2 != null) {
                                i = R.id.account_settings;
                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.account_settings);
                                if (frameLayout3 != null) {
                                    i = R.id.ad_id;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.ad_id);
                                    if (textView != null) {
                                        i = R.id.notification_divider;
                                        // notification_divider, and later top_divider, are fetched
                                        // as untyped View, so a widget of any type with those IDs
                                        // passes the check.
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.notification_divider);
                                        if (findChildViewById != null) {
                                            // The notification row needs setting_notify_right and
                                            // setting_notify_title to exist, but of that row only
                                            // the turn text, the row container and the divider are
                                            // stored.
                                            i = R.id.setting_notify_right;
                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.setting_notify_right)) != null) {
                                                i = R.id.setting_notify_title;
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.setting_notify_title)) != null) {
                                                    i = R.id.setting_notify_turn;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.setting_notify_turn);
                                                    if (textView2 != null) {
                                                        i = R.id.setting_notify_view;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.setting_notify_view);
                                                        if (constraintLayout != null) {
                                                            // The root cast happens midway through the chain,
                                                            // before settings_bottomtext is checked, so a root
                                                            // that is not a CoordinatorLayout throws
                                                            // ClassCastException even if later children are also
                                                            // missing.
                                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                                            i = R.id.settings_bottomtext;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.settings_bottomtext);
                                                            if (textView3 != null) {
                                                                i = R.id.settings_cache_size;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.settings_cache_size);
                                                                if (textView4 != null) {
                                                                    // The check-update row and its progress bar are
                                                                    // looked up as separate children and stored in
                                                                    // separate fields, so both must be present.
                                                                    i = R.id.settings_check_update;
                                                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.settings_check_update);
                                                                    if (frameLayout4 != null) {
                                                                        i = R.id.settings_check_update_progress;
                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.settings_check_update_progress);
                                                                        if (progressBar != null) {
                                                                            i = R.id.settings_clear_cache;
                                                                            FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.settings_clear_cache);
                                                                            if (frameLayout5 != null) {
                                                                                i = R.id.settings_content_view;
                                                                                // settings_content_view must be present for binding
                                                                                // to succeed but is not stored, so code holding this
                                                                                // binding has no field for it.
                                                                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.settings_content_view)) != null) {
                                                                                    i = R.id.toolbar;
                                                                                    Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                    if (toolbar2 != null) {
                                                                                        i = R.id.top_divider;
                                                                                        View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.top_divider);
                                                                                        if (findChildViewById2 != null) {
                                                                                            // This last check uses an ID constant from a
                                                                                            // different package's R class rather than the app's
                                                                                            // own. The lookup still compares that integer
                                                                                            // against the root's descendants, and a miss is
                                                                                            // reported through i like any other.
                                                                                            i = com.appsflyer.R.id.topPanel;
                                                                                            if (((AppBarLayout) ViewBindings.findChildViewById(view, com.appsflyer.R.id.topPanel)) != null) {
                                                                                                // The coordinatorLayout local is passed twice, once
                                                                                                // for rootLayout and once for rootLayout1, so both
                                                                                                // fields reference the same view.
                                                                                                return new SettingsBinding(coordinatorLayout, radioGroup, frameLayout, frameLayout2, frameLayout3, textView, findChildViewById, textView2, constraintLayout, coordinatorLayout, textView3, textView4, frameLayout4, progressBar, frameLayout5, toolbar2, findChildViewById2);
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
            }
        }
        // All twenty-two failure branches end here; getResourceName turns the last ID written to i
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
