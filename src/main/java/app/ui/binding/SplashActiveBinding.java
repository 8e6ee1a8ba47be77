/*
 * Binds a splash layout with an activity image, a logo block and a countdown. bind requires seven
 * children of a ConstraintLayout root in a fixed order and keeps five: the active image, logo
 * image, logo text, countdown container and countdown number. The logo container and the inner
 * splash_active_view layout are only checked for presence.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

public final class SplashActiveBinding implements ViewBinding {
    public final AppCompatImageView activeImage;
    public final LinearLayoutCompat countdownLayout;
    public final AppCompatTextView countdownText;
    public final ShapeableImageView logoImage;
    public final AppCompatTextView logoText;
    public final ConstraintLayout rootLayout;

    /**
     * Two AppCompatTextView parameters share a type; the first becomes logoText and the second
     * countdownText, so bind must pass splash_active_logo_tv before splash_countdown_num.
     */
    public SplashActiveBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, AppCompatTextView appCompatTextView, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView2) {
        this.rootLayout = constraintLayout;
        this.activeImage = appCompatImageView;
        this.logoImage = shapeableImageView;
        this.logoText = appCompatTextView;
        this.countdownLayout = linearLayoutCompat;
        this.countdownText = appCompatTextView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static SplashActiveBinding bind(View view) {
        // i is updated to each ID before its lookup. If, for instance, splash_countdown resolves
        // but splash_countdown_num does not, the exception built below names splash_countdown_num.
        int i = R.id.splash_active;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.splash_active);
        if (appCompatImageView != null) {
            i = R.id.splash_active_logo;
            // splash_active_logo is cast to LinearLayoutCompat only for the null check and the
            // result is discarded, so the logo container must exist in the layout but has no field
            // in the binding.
            if (((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.splash_active_logo)) != null) {
                i = R.id.splash_active_logo_iv;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.splash_active_logo_iv);
                if (shapeableImageView != null) {
                    i = R.id.splash_active_logo_tv;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.splash_active_logo_tv);
                    if (appCompatTextView != null) {
                        i = R.id.splash_active_view;
                        // splash_active_view is a nested ConstraintLayout distinct from the root;
                        // like the logo container, it is required but not stored.
                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.splash_active_view)) != null) {
                            i = R.id.splash_countdown;
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.splash_countdown);
                            if (linearLayoutCompat != null) {
                                i = R.id.splash_countdown_num;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.splash_countdown_num);
                                if (appCompatTextView2 != null) {
                                    // The root itself is cast to ConstraintLayout, so a different
                                    // root type raises ClassCastException.
                                    return new SplashActiveBinding((ConstraintLayout) view, appCompatImageView, shapeableImageView, appCompatTextView, linearLayoutCompat, appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
