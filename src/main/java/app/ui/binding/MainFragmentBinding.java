/*
 * Binds the main fragment layout: a FrameLayout root holding an app bar, search and reward
 * backgrounds, message and sign icons, a tab indicator and a ViewPager2. bind walks the required
 * IDs in a fixed order, keeping the current one in id, and builds the binding only after every
 * lookup succeeds. The first missing view stops the walk and is named in the thrown
 * NullPointerException. Callers then reach each widget through the final public fields, and
 * getRoot returns the root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainFragmentBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final View bgRewards;

   @NonNull
   public final View bgSearch;

   /**
    * container refers to the same FrameLayout object as rootView, because bind passes the root for
    * both.
    */
   @NonNull
   public final FrameLayout container;

   @NonNull
   public final AppCompatImageView imgMainMessage;

   @NonNull
   public final AppCompatTextView imgMainMessageRedDot;

   @NonNull
   public final LottieAnimationView imgMainSign;

   @NonNull
   public final ViewPager2 mainTypePager;

   @NonNull
   public final MagicIndicator mainTypeTab;

   @NonNull
   public final AppCompatImageView searchImage;

   @NonNull
   public final AppBarLayout topPanel;

   /**
    * The parameters are not in field declaration order: container comes after imgMainSign, so
    * callers must follow this signature rather than the field list.
    */
   public MainFragmentBinding(
      @NonNull FrameLayout rootView,
      @NonNull View bgRewards,
      @NonNull View bgSearch,
      @NonNull AppCompatImageView imgMainMessage,
      @NonNull AppCompatTextView imgMainMessageRedDot,
      @NonNull LottieAnimationView imgMainSign,
      @NonNull FrameLayout container,
      @NonNull ViewPager2 mainTypePager,
      @NonNull MagicIndicator mainTypeTab,
      @NonNull AppCompatImageView searchImage,
      @NonNull AppBarLayout topPanel
   ) {
      this.rootView = rootView;
      this.bgRewards = bgRewards;
      this.bgSearch = bgSearch;
      this.imgMainMessage = imgMainMessage;
      this.imgMainMessageRedDot = imgMainMessageRedDot;
      this.imgMainSign = imgMainSign;
      this.container = container;
      this.mainTypePager = mainTypePager;
      this.mainTypeTab = mainTypeTab;
      this.searchImage = searchImage;
      this.topPanel = topPanel;
   }


   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static MainFragmentBinding bind(@NonNull View rootView) {
      int id = R.id.bg_rewards;
      View view = ViewBindings.findChildViewById(rootView, R.id.bg_rewards);
      if ((view != null)) {
         View bgRewards = view;
         id = R.id.bg_search;
         view = ViewBindings.findChildViewById(rootView, R.id.bg_search);
         if ((view != null)) {
            View bgSearch = view;
            id = R.id.img_main_message;
            view = ViewBindings.findChildViewById(rootView, R.id.img_main_message);
            if ((view != null)) {
               AppCompatImageView imgMainMessage = (AppCompatImageView) view;
               id = R.id.img_main_message_red_dot;
               view = ViewBindings.findChildViewById(rootView, R.id.img_main_message_red_dot);
               if ((view != null)) {
                  AppCompatTextView imgMainMessageRedDot = (AppCompatTextView) view;
                  id = R.id.img_main_sign;
                  // Here the lookup result is cast directly and the null test is on the typed
                  // reference. A view of another type with this ID throws ClassCastException
                  // before the check.
                  LottieAnimationView imgMainSign = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.img_main_sign);
                  if (imgMainSign != null) {
                     id = R.id.img_main_sign_text;
                     // img_main_sign_text is only checked for presence: bind fails without it, but
                     // the binding keeps no reference to it.
                     if (ViewBindings.findChildViewById(rootView, R.id.img_main_sign_text) != null) {
                        // No lookup is done for container; the root itself is cast. A root that is
                        // not a FrameLayout therefore throws ClassCastException here, after the
                        // earlier children have been found.
                        FrameLayout container = (FrameLayout) rootView;
                        id = R.id.main_type_pager;
                        view = ViewBindings.findChildViewById(rootView, R.id.main_type_pager);
                        if ((view != null)) {
                           ViewPager2 mainTypePager = (ViewPager2) view;
                           id = R.id.main_type_tab;
                           view = ViewBindings.findChildViewById(rootView, R.id.main_type_tab);
                           if ((view != null)) {
                              MagicIndicator mainTypeTab = (MagicIndicator) view;
                              id = R.id.search_image;
                              view = ViewBindings.findChildViewById(rootView, R.id.search_image);
                              if ((view != null)) {
                                 AppCompatImageView searchImage = (AppCompatImageView) view;
                                 // The app bar ID is read from an R class outside the app's own
                                 // package, so the layout's AppBarLayout must carry that resource
                                 // ID to be found.
                                 id = com.appsflyer.R.id.topPanel;
                                 AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.topPanel);
                                 if (topPanel != null) {
                                    // container is passed twice, once as the root and once as the
                                    // container field.
                                    return new MainFragmentBinding(container, bgRewards, bgSearch, imgMainMessage, imgMainMessageRedDot, imgMainSign, container, mainTypePager, mainTypeTab, searchImage, topPanel);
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

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
