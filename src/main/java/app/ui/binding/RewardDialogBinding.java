/*
 * Binds a reward dialog layout with a ConstraintLayout root. bind checks a long, fixed list of
 * child IDs (close button, pager, tab, reward view, gift info, send_num, three user heads, three
 * head cards and a head view) and builds the binding only when all are present. Only the close
 * button, the pager and the gift info section are stored; the rest are checked for presence alone.
 * As in the other bindings, id tracks the lookup in progress so the thrown exception names the
 * first missing view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.moonovel.app.R;

public final class RewardDialogBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView dialogRewardClose;

   /**
    * rewardLayout is the root itself, not a separate child: bind passes the same ConstraintLayout
    * for both rootView and rewardLayout.
    */
   @NonNull
   public final ConstraintLayout rewardLayout;

   @NonNull
   public final ViewPager2 mainTypePager;

   @NonNull
   public final ConstraintLayout sendGiftInfo;

   public RewardDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogRewardClose,
      @NonNull ConstraintLayout rewardLayout,
      @NonNull ViewPager2 mainTypePager,
      @NonNull ConstraintLayout sendGiftInfo
   ) {
      this.rootView = rootView;
      this.dialogRewardClose = dialogRewardClose;
      this.rewardLayout = rewardLayout;
      this.mainTypePager = mainTypePager;
      this.sendGiftInfo = sendGiftInfo;
   }


   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static RewardDialogBinding bind(@NonNull View rootView) {
      int id = R.id.dialog_reward_close;
      View view = ViewBindings.findChildViewById(rootView, R.id.dialog_reward_close);
      if ((view != null)) {
         AppCompatImageView dialogRewardClose = (AppCompatImageView) view;
         // The root is cast here, before the remaining lookups, so a root that is not a
         // ConstraintLayout throws ClassCastException even if later children would also be
         // missing.
         ConstraintLayout rewardLayout = (ConstraintLayout) rootView;
         id = R.id.main_type_pager;
         view = ViewBindings.findChildViewById(rootView, R.id.main_type_pager);
         if ((view != null)) {
            ViewPager2 mainTypePager = (ViewPager2) view;
            // From here on most found views are neither cast nor stored. main_type_tab,
            // reward_view, send_num and all user_head IDs only need to exist, so their widget
            // types are not checked.
            id = R.id.main_type_tab;
            view = ViewBindings.findChildViewById(rootView, R.id.main_type_tab);
            if ((view != null)) {
               id = R.id.reward_view;
               view = ViewBindings.findChildViewById(rootView, R.id.reward_view);
               if ((view != null)) {
                  id = R.id.send_gift_info;
                  view = ViewBindings.findChildViewById(rootView, R.id.send_gift_info);
                  if ((view != null)) {
                     // send_gift_info must be a ConstraintLayout; it is one of the three children
                     // that are kept.
                     ConstraintLayout sendGiftInfo = (ConstraintLayout) view;
                     id = R.id.send_num;
                     view = ViewBindings.findChildViewById(rootView, R.id.send_num);
                     if ((view != null)) {
                        id = R.id.user_head1;
                        view = ViewBindings.findChildViewById(rootView, R.id.user_head1);
                        if ((view != null)) {
                           id = R.id.user_head2;
                           view = ViewBindings.findChildViewById(rootView, R.id.user_head2);
                           if ((view != null)) {
                              id = R.id.user_head3;
                              view = ViewBindings.findChildViewById(rootView, R.id.user_head3);
                              if ((view != null)) {
                                 id = R.id.user_head_card1;
                                 view = ViewBindings.findChildViewById(rootView, R.id.user_head_card1);
                                 if ((view != null)) {
                                    id = R.id.user_head_card2;
                                    view = ViewBindings.findChildViewById(rootView, R.id.user_head_card2);
                                    if ((view != null)) {
                                       id = R.id.user_head_card3;
                                       view = ViewBindings.findChildViewById(rootView, R.id.user_head_card3);
                                       if ((view != null)) {
                                          id = R.id.user_head_view;
                                          view = ViewBindings.findChildViewById(rootView, R.id.user_head_view);
                                          if ((view != null)) {
                                             // rewardLayout appears twice in this call, filling
                                             // both the root and the rewardLayout field.
                                             return new RewardDialogBinding(rewardLayout, dialogRewardClose, rewardLayout, mainTypePager, sendGiftInfo);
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

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
