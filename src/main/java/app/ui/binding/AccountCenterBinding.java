/*
 * Binds an already inflated account center layout to typed view references, so callers can reach
 * views such as the header, the weekly card, the balance row, the rewards block and the message
 * entry without repeated id lookups. The static bind method walks a fixed list of child ids in
 * order, casting each hit to its expected widget type and stopping at the first id that has no
 * matching view. When every lookup succeeds, bind hands the found views to the constructor, which
 * only stores them in final fields, and getRoot then returns the root that bind was given. A
 * failed lookup ends in a NullPointerException that names the missing resource, so no partly
 * filled binding is ever returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per bound view. Every field is final and public, so the set of views is
 * fixed once the constructor returns, and callers read the fields directly rather than through
 * getters.
 */
public final class AccountCenterBinding implements ViewBinding {
    /**
     * Found through the cl_sign_in id in bind. Although it is declared first here, it is the
     * fifteenth constructor argument, so field order says nothing about argument order.
     */
    public final ConstraintLayout clSignIn;

    /**
     * When built by bind, this is the view passed to bind itself, cast to ConstraintLayout, not a
     * child found by id; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * Resolved from account_center_header_avatar, the first id bind looks up, so a layout that
     * lacks it fails before any other lookup runs.
     */
    public final CircleImageView accountCenterHeaderAvatar;

    /**
     * The FrameLayout found under account_center_header_avatar_layout. bind looks it up right
     * after the avatar, so it is searched only once the avatar exists.
     */
    public final FrameLayout accountCenterHeaderAvatarLayout;

    /**
     * accountCenterHeaderId and accountCenterHeaderNick are both TextView and are adjacent in the
     * constructor, so only their argument position tells them apart.
     */
    public final TextView accountCenterHeaderId;

    public final TextView accountCenterHeaderNick;

    /**
     * This field and the account center week fields after it come from the account_center_week_*
     * ids, which bind looks up in the same order they are declared here.
     */
    public final TextView accountCenterWeekAvliable;

    /**
     * accountCenterWeekCard is a ConstraintLayout found between two TextViews; its cast in bind
     * must match the widget class the layout uses.
     */
    public final ConstraintLayout accountCenterWeekCard;

    public final TextView accountCenterWeekClaimedToday;

    public final TextView accountCenterWeekContent;

    public final TextView accountCenterWeekDes;

    public final TextView accountCenterWeekPrice;

    public final TextView accountCenterWeekSubscribe;

    /**
     * balanceTip and bgLoginMethod are both AppCompatImageView, so swapping them at the
     * constructor call would still compile; only argument position keeps them apart.
     */
    public final AppCompatImageView balanceTip;

    public final AppCompatImageView bgLoginMethod;

    /**
     * clickCoin, clickGems and clickVoucher are ConstraintLayouts, while clickTopUp is a
     * LinearLayoutCompat, matching the casts bind applies to each id. If the layout changes one of
     * these widget types, that cast throws ClassCastException.
     */
    public final ConstraintLayout clickCoin;

    public final ConstraintLayout clickGems;

    public final LinearLayoutCompat clickTopUp;

    public final ConstraintLayout clickVoucher;

    /**
     * earnRewardsTitle and earnRewardsView are kept. earn_rewards_check_in and earn_rewards_text,
     * looked up just before them, are required but not stored.
     */
    public final AppCompatTextView earnRewardsTitle;

    /**
     * earnRewardsView is the last stored view before bind checks guideline1 and casts the root.
     */
    public final ConstraintLayout earnRewardsView;

    /**
     * Looked up with the message id from a different package's R class rather than the app's own,
     * so the layout must use that same id value for the lookup to succeed.
     */
    public final AppCompatImageView message;

    /**
     * messageText is found only after the message_group container passes its presence check, which
     * follows the message image lookup.
     */
    public final AppCompatTextView messageText;

    /**
     * nCoinsValue, nGemsValue and nVouchersValue are kept, while the neighbouring nCoins, nGems
     * and nVouchers views are only checked for presence in bind and have no field.
     */
    public final TextView nCoinsValue;

    public final TextView nGemsValue;

    public final TextView nVouchersValue;

    /**
     * viewLine1 to viewLine3 are typed as plain View, so bind accepts any widget class under these
     * ids without a cast.
     */
    public final View viewLine1;

    public final View viewLine2;

    public final View viewLine3;

    /**
     * Stores each argument as given, with no null or type checks, so the fields are non-null only
     * for instances made by bind. The parameter order differs from the field order, and with many
     * same-typed TextView parameters, a reordered call still compiles while wiring the wrong
     * views.
     */
    public AccountCenterBinding(ConstraintLayout rootView,
            CircleImageView accountCenterHeaderAvatar,
            FrameLayout accountCenterHeaderAvatarLayout,
            TextView accountCenterHeaderId, TextView accountCenterHeaderNick,
            TextView accountCenterWeekAvliable,
            ConstraintLayout accountCenterWeekCard,
            TextView accountCenterWeekClaimedToday,
            TextView accountCenterWeekContent, TextView accountCenterWeekDes,
            TextView accountCenterWeekPrice, TextView accountCenterWeekSubscribe,
            AppCompatImageView balanceTip, AppCompatImageView bgLoginMethod,
            ConstraintLayout clSignIn, ConstraintLayout clickCoin, ConstraintLayout clickGems,
            LinearLayoutCompat clickTopUp, ConstraintLayout clickVoucher,
            AppCompatTextView earnRewardsTitle,
            ConstraintLayout earnRewardsView, AppCompatImageView message,
            AppCompatTextView messageText,
            TextView nCoinsValue,
            TextView nGemsValue,
            TextView nVouchersValue, View viewLine1, View viewLine2,
            View viewLine3) {
        // Plain reference assignments in parameter order; the fields point at the very view
        // objects passed in.
        this.rootView = rootView;
        this.accountCenterHeaderAvatar = accountCenterHeaderAvatar;
        this.accountCenterHeaderAvatarLayout = accountCenterHeaderAvatarLayout;
        this.accountCenterHeaderId = accountCenterHeaderId;
        this.accountCenterHeaderNick = accountCenterHeaderNick;
        this.accountCenterWeekAvliable = accountCenterWeekAvliable;
        this.accountCenterWeekCard = accountCenterWeekCard;
        this.accountCenterWeekClaimedToday = accountCenterWeekClaimedToday;
        this.accountCenterWeekContent = accountCenterWeekContent;
        this.accountCenterWeekDes = accountCenterWeekDes;
        this.accountCenterWeekPrice = accountCenterWeekPrice;
        this.accountCenterWeekSubscribe = accountCenterWeekSubscribe;
        this.balanceTip = balanceTip;
        this.bgLoginMethod = bgLoginMethod;
        this.clSignIn = clSignIn;
        this.clickCoin = clickCoin;
        this.clickGems = clickGems;
        this.clickTopUp = clickTopUp;
        this.clickVoucher = clickVoucher;
        this.earnRewardsTitle = earnRewardsTitle;
        this.earnRewardsView = earnRewardsView;
        this.message = message;
        this.messageText = messageText;
        this.nCoinsValue = nCoinsValue;
        this.nGemsValue = nGemsValue;
        this.nVouchersValue = nVouchersValue;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
    }

    /**
     * Returns the stored root unchanged on every call; for an instance made by bind, that is the
     * exact view given to bind.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Requires every listed id to resolve below the given view, including fourteen ids whose views
     * are checked for presence but not kept. The lookups run one after another inside nested ifs,
     * each only after all earlier ones found a view, so the first missing id decides the error and
     * later ids are never searched.
     */
    public static AccountCenterBinding bind(View view) {
        // Despite its name, this variable tracks whichever id is being looked up. It is
        // overwritten just before each lookup, so when a lookup returns null and control falls out
        // of the nest, it still holds that failing id.
        int id__account_center_header_avatar = R.id.account_center_header_avatar;
        // findChildViewById searches the views below the root, not the root itself, and returns
        // null when none carries the id. A hit of another widget class makes the cast throw
        // ClassCastException instead of reaching the error path below.
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, R.id.account_center_header_avatar);
        // Each if guards the next lookup; a null here skips every inner block and falls through to
        // the error code after the nest.
        if (circleImageView != null) {
            id__account_center_header_avatar = R.id.account_center_header_avatar_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.account_center_header_avatar_layout);
            if (frameLayout != null) {
                id__account_center_header_avatar = R.id.account_center_header_id;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.account_center_header_id);
                if (textView != null) {
                    id__account_center_header_avatar = R.id.account_center_header_nick;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.account_center_header_nick);
                    if (textView2 != null) {
                        id__account_center_header_avatar = R.id.account_center_out;
                        // Presence-only check: the result is cast and compared with null but not
                        // stored, so the layout must still contain account_center_out for binding
                        // to go on.
                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.account_center_out)) != null) {
                            id__account_center_header_avatar = R.id.account_center_user_level;
                            if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.account_center_user_level)) != null) {
                                id__account_center_header_avatar = R.id.account_center_week_avliable;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.account_center_week_avliable);
                                if (textView3 != null) {
                                    id__account_center_header_avatar = R.id.account_center_week_card;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.account_center_week_card);
                                    if (constraintLayout2 != null) {
                                        id__account_center_header_avatar = R.id.account_center_week_claimed_today;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.account_center_week_claimed_today);
                                        if (textView4 != null) {
                                            id__account_center_header_avatar = R.id.account_center_week_content;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.account_center_week_content);
                                            if (textView5 != null) {
                                                id__account_center_header_avatar = R.id.account_center_week_des;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.account_center_week_des);
                                                if (textView6 != null) {
                                                    id__account_center_header_avatar = R.id.account_center_week_price;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.account_center_week_price);
                                                    if (textView7 != null) {
                                                        id__account_center_header_avatar = R.id.account_center_week_subscribe;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.account_center_week_subscribe);
                                                        if (textView8 != null) {
                                                            id__account_center_header_avatar = R.id.account_center_week_voucher;
                                                            // Like the other unstored lookups,
                                                            // account_center_week_voucher sits between stored
                                                            // views, so its absence stops binding before
                                                            // balance_tip is ever searched.
                                                            if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.account_center_week_voucher)) != null) {
                                                                id__account_center_header_avatar = R.id.balance_tip;
                                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.balance_tip);
                                                                if (appCompatImageView3 != null) {
                                                                    id__account_center_header_avatar = R.id.balance_view;
                                                                    // balance_view must exist but is not kept, while
                                                                    // balance_tip, checked just before it, is kept as
                                                                    // balanceTip.
                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.balance_view)) != null) {
                                                                        id__account_center_header_avatar = R.id.bg_login_method;
                                                                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg_login_method);
                                                                        if (appCompatImageView4 != null) {
                                                                            id__account_center_header_avatar = R.id.cl_sign_in;
                                                                            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_sign_in);
                                                                            if (constraintLayout4 != null) {
                                                                                id__account_center_header_avatar = R.id.clickCoin;
                                                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clickCoin);
                                                                                if (constraintLayout5 != null) {
                                                                                    id__account_center_header_avatar = R.id.clickGems;
                                                                                    ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clickGems);
                                                                                    if (constraintLayout6 != null) {
                                                                                        id__account_center_header_avatar = R.id.clickTopUp;
                                                                                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.clickTopUp);
                                                                                        if (linearLayoutCompat != null) {
                                                                                            id__account_center_header_avatar = R.id.clickVoucher;
                                                                                            ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clickVoucher);
                                                                                            if (constraintLayout7 != null) {
                                                                                                id__account_center_header_avatar = R.id.earn_rewards_check_in;
                                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.earn_rewards_check_in)) != null) {
                                                                                                    id__account_center_header_avatar = R.id.earn_rewards_text;
                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.earn_rewards_text)) != null) {
                                                                                                        id__account_center_header_avatar = R.id.earn_rewards_title;
                                                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.earn_rewards_title);
                                                                                                        if (appCompatTextView2 != null) {
                                                                                                            id__account_center_header_avatar = R.id.earn_rewards_view;
                                                                                                            ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.earn_rewards_view);
                                                                                                            if (constraintLayout9 != null) {
                                                                                                                id__account_center_header_avatar = R.id.guideline1;
                                                                                                                // guideline1 is checked as a Guideline; the cast of
                                                                                                                // the root that follows happens only after it is
                                                                                                                // found.
                                                                                                                if (((Guideline) ViewBindings.findChildViewById(view, R.id.guideline1)) != null) {
                                                                                                                    // The root itself is cast to ConstraintLayout here,
                                                                                                                    // mid-chain. A root of another class therefore
                                                                                                                    // throws ClassCastException after the first 27
                                                                                                                    // lookups have passed but before ic_coin is
                                                                                                                    // searched.
                                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                                    id__account_center_header_avatar = R.id.ic_coin;
                                                                                                                    if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_coin)) != null) {
                                                                                                                        id__account_center_header_avatar = R.id.ic_gems;
                                                                                                                        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_gems)) != null) {
                                                                                                                            id__account_center_header_avatar = R.id.ic_vouchers;
                                                                                                                            if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_vouchers)) != null) {
                                                                                                                                // This id value comes from another package's R
                                                                                                                                // class. The tracking variable takes that value too,
                                                                                                                                // so on failure getResourceName reports the resource
                                                                                                                                // name that value maps to.
                                                                                                                                id__account_center_header_avatar = com.appsflyer.R.id.message;
                                                                                                                                AppCompatImageView appCompatImageView8 = (AppCompatImageView) ViewBindings.findChildViewById(view, com.appsflyer.R.id.message);
                                                                                                                                if (appCompatImageView8 != null) {
                                                                                                                                    id__account_center_header_avatar = R.id.message_group;
                                                                                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.message_group)) != null) {
                                                                                                                                        id__account_center_header_avatar = R.id.message_text;
                                                                                                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.message_text);
                                                                                                                                        if (appCompatTextView3 != null) {
                                                                                                                                            id__account_center_header_avatar = R.id.nCoins;
                                                                                                                                            // nCoins, nGems and nVouchers are each checked just
                                                                                                                                            // before their matching value view. For example, a
                                                                                                                                            // missing nGems aborts binding even when nGemsValue
                                                                                                                                            // is present.
                                                                                                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.nCoins)) != null) {
                                                                                                                                                id__account_center_header_avatar = R.id.nCoinsValue;
                                                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.nCoinsValue);
                                                                                                                                                if (textView11 != null) {
                                                                                                                                                    id__account_center_header_avatar = R.id.nGems;
                                                                                                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.nGems)) != null) {
                                                                                                                                                        id__account_center_header_avatar = R.id.nGemsValue;
                                                                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.nGemsValue);
                                                                                                                                                        if (textView13 != null) {
                                                                                                                                                            id__account_center_header_avatar = R.id.nVouchers;
                                                                                                                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.nVouchers)) != null) {
                                                                                                                                                                id__account_center_header_avatar = R.id.nVouchersValue;
                                                                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.nVouchersValue);
                                                                                                                                                                if (textView15 != null) {
                                                                                                                                                                    id__account_center_header_avatar = R.id.viewLine1;
                                                                                                                                                                    // No cast is applied to the three line views, so
                                                                                                                                                                    // only absence, never widget type, can stop binding
                                                                                                                                                                    // at these ids.
                                                                                                                                                                    View viewLine1 = ViewBindings.findChildViewById(view, R.id.viewLine1);
                                                                                                                                                                    if (viewLine1 != null) {
                                                                                                                                                                        id__account_center_header_avatar = R.id.viewLine2;
                                                                                                                                                                        View viewLine2 = ViewBindings.findChildViewById(view, R.id.viewLine2);
                                                                                                                                                                        if (viewLine2 != null) {
                                                                                                                                                                            id__account_center_header_avatar = R.id.viewLine3;
                                                                                                                                                                            // viewLine3 is the last lookup; the constructor runs
                                                                                                                                                                            // only when it too is found.
                                                                                                                                                                            View viewLine3 = ViewBindings.findChildViewById(view, R.id.viewLine3);
                                                                                                                                                                            if (viewLine3 != null) {
                                                                                                                                                                                // Reached only when all 42 lookups found a view. The
                                                                                                                                                                                // arguments follow the constructor's parameter
                                                                                                                                                                                // order, with rootLayout first and the three line
                                                                                                                                                                                // views last.
                                                                                                                                                                                return new AccountCenterBinding(rootLayout, circleImageView, frameLayout, textView, textView2, textView3, constraintLayout2, textView4, textView5, textView6, textView7, textView8, appCompatImageView3, appCompatImageView4, constraintLayout4, constraintLayout5, constraintLayout6, linearLayoutCompat, constraintLayout7, appCompatTextView2, constraintLayout9, appCompatImageView8, appCompatTextView3, textView11, textView13, textView15, viewLine1, viewLine2, viewLine3);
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
        // Reached only when some lookup returned null, since a full match returns above, and the
        // variable then holds that id. Example: if the first four header views are found but
        // account_center_out is missing, the variable was last set to R.id.account_center_out, and
        // that name is reported.
        String missingId = view.getResources().getResourceName(id__account_center_header_avatar);
        // getResourceName gives the full package:type/entry form, so the message ends with the
        // missing view's full resource name, and callers get an exception rather than a binding
        // with null fields.
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
