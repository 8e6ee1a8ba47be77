/*
 * Binds a purchase screen held in a FrameLayout: bind() checks seven children in order, keeps five
 * as fields alongside the root, and drops the loading view and the tv_purchase text after
 * confirming they exist. The first id that cannot be found is reported by name through a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

public final class PurchaseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout flLoadingPurchase;

  /**
   * Kept as a plain View; bind() applies no cast, so any view type carrying the line id satisfies
   * it.
   */
  @NonNull
  public final View line;

  /**
   * A plain RecyclerView here, unlike ProductListBinding, which binds the same product_list id as
   * an EpoxyRecyclerView.
   */
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final StatusLayout productPageState;

  @NonNull
  public final AppCompatTextView startPurchase;

  public PurchaseBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flLoadingPurchase, @NonNull View line,
      @NonNull RecyclerView productList, @NonNull StatusLayout productPageState,
      @NonNull AppCompatTextView startPurchase) {
    this.root = rootView;
    this.flLoadingPurchase = flLoadingPurchase;
    this.line = line;
    this.productList = productList;
    this.productPageState = productPageState;
    this.startPurchase = startPurchase;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout flLoadingPurchase =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLoadingPurchase == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is needed because findChildViewById already returns a View.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      // The LoadingView must exist but is not stored, so a layout without lv_loading cannot be
      // bound.
      LoadingView lvLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.start_purchase;
      AppCompatTextView startPurchase =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (startPurchase == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      // tv_purchase is checked last and then discarded.
      AppCompatTextView tvPurchase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all seven checks pass.
      return new PurchaseBinding((FrameLayout) rootView, flLoadingPurchase, line, productList,
          productPageState, startPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
