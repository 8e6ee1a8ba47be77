/*
 * Binds a registration screen whose CoordinatorLayout root holds a toolbar and three included
 * sections: email input, password setup and verification code. For each section, bind finds its
 * root by ID and hands it to that section's own binding class, so the result is a tree of
 * bindings. An AppBarLayout must also be present but is not stored. The first missing ID is named
 * in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class RegisterBinding implements ViewBinding {
   @NonNull
   public final CoordinatorLayout rootView;

   @NonNull
   public final InputEmailBinding2 inputMailRoot;

   @NonNull
   public final SetPwdBinding setPwdRoot;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final EmailVerifyCodeBinding verifyCodeRoot;

   public RegisterBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull InputEmailBinding2 inputMailRoot,
      @NonNull SetPwdBinding setPwdRoot,
      @NonNull Toolbar toolbar,
      @NonNull EmailVerifyCodeBinding verifyCodeRoot
   ) {
      this.rootView = (CoordinatorLayout) rootView;
      this.inputMailRoot = inputMailRoot;
      this.setPwdRoot = setPwdRoot;
      this.toolbar = toolbar;
      this.verifyCodeRoot = verifyCodeRoot;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static RegisterBinding bind(@NonNull View rootView) {
      int id = R.id.input_mail_root;
      View view = ViewBindings.findChildViewById(rootView, R.id.input_mail_root);
      if ((view != null)) {
         // The included section's root view is passed to the nested binding's bind, and this
         // happens before the remaining lookups here.
         InputEmailBinding2 inputMailRoot = InputEmailBinding2.bind(view);
         id = R.id.set_pwd_root;
         view = ViewBindings.findChildViewById(rootView, R.id.set_pwd_root);
         if ((view != null)) {
            SetPwdBinding setPwdRoot = SetPwdBinding.bind(view);
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
               id = com.appsflyer.R.id.topPanel;
               // The app bar is required for a successful bind, though the binding keeps only the
               // toolbar.
               AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.topPanel);
               if (topPanel != null) {
                  // verify_code_root is looked up last, after the toolbar and app bar, so its
                  // absence is reported only when everything before it exists.
                  id = R.id.verify_code_root;
                  view = ViewBindings.findChildViewById(rootView, R.id.verify_code_root);
                  if ((view != null)) {
                     EmailVerifyCodeBinding verifyCodeRoot = EmailVerifyCodeBinding.bind(view);
                     return new RegisterBinding(
                        (CoordinatorLayout) rootView,
                        inputMailRoot,
                        setPwdRoot,
                        toolbar,
                        verifyCodeRoot
                     );
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
