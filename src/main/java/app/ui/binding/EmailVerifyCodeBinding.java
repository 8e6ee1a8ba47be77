/*
 * Binds the email verification-code screen. bind looks up six children of the root in a fixed
 * order and fails on the first one that is absent; otherwise it wraps the root ConstraintLayout
 * together with five of those children as public fields. The title text must exist but is not
 * kept, while the continue control, resend text, progress bar, pin field and description text are
 * exposed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.settings.email.view.SquarePinField;

import com.moonovel.app.R;

public final class EmailVerifyCodeBinding implements ViewBinding {
    public final ConstraintLayout continueButton;
    public final SquarePinField codeField;
    public final TextView descText;
    public final ProgressBar loadingProgress;
    public final AppCompatTextView resendButton;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments arrive in a different order from the field declarations, and the first two are
     * both ConstraintLayout, so swapping the root and continue arguments would compile yet expose
     * the wrong views.
     */
    public EmailVerifyCodeBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView, ProgressBar progressBar, SquarePinField squarePinField, TextView textView) {
        this.rootLayout = constraintLayout;
        this.continueButton = constraintLayout2;
        this.resendButton = appCompatTextView;
        this.loadingProgress = progressBar;
        this.codeField = squarePinField;
        this.descText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static EmailVerifyCodeBinding bind(View view) {
        // i always holds the ID being checked, so when a lookup returns null the exception reports
        // that ID. For example, if btn_continue and btn_resend are found but the progress bar is
        // not, the message names continue_loading_progress.
        int i = R.id.btn_continue;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_continue);
        if (constraintLayout != null) {
            i = R.id.btn_resend;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_resend);
            if (appCompatTextView != null) {
                i = R.id.continue_loading_progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.continue_loading_progress);
                if (progressBar != null) {
                    i = R.id.edit_email_code;
                    SquarePinField squarePinField = (SquarePinField) ViewBindings.findChildViewById(view, R.id.edit_email_code);
                    if (squarePinField != null) {
                        i = R.id.verify_code_des;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.verify_code_des);
                        if (textView != null) {
                            i = R.id.verify_code_title;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.verify_code_title)) != null) {
                                // The root view is cast, not looked up, so a root that is not a
                                // ConstraintLayout throws ClassCastException here rather than the
                                // missing-view exception.
                                return new EmailVerifyCodeBinding((ConstraintLayout) view, constraintLayout, appCompatTextView, progressBar, squarePinField, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
