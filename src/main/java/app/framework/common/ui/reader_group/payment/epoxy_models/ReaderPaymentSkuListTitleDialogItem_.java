/*
 * Backs the SKU list title of the reader's payment dialog by inflating
 * payment_sku_list_title_dialog_item, with the base class binding it through view binding. Each of
 * its three setters calls onMutation and stores a field that the base's bind reads. discount
 * decides whether the up-to line shows, showDiscount appends the top-up-first text, and nightMode
 * picks the title colour. All three take part in equals and hashCode, so changing any of them
 * makes Epoxy rebind the row.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

/**
 * Model of the title over the reader's SKU list.
 */
public class ReaderPaymentSkuListTitleDialogItem_ extends ReaderPaymentSkuListTitleDialogItem implements GeneratedModel<ViewBindingHolder> {

  @Override
  public int getDefaultLayout() {
    // Used unless layout(int) picked another resource.
    return R.layout.payment_sku_list_title_dialog_item;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Throws when the model's hash changed after addTo recorded it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    // Catches changes made to the model from inside bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Gives the model the fixed id "readerPaymentSkuListTitleDialogItem", so one such row fits a controller's list.
   */
  public ReaderPaymentSkuListTitleDialogItem_ defaultId() {
    super.id("readerPaymentSkuListTitleDialogItem");
    return this;
  }

  /**
   * When true, bind gives the title color_CCFFFFFF; otherwise it uses color_333333.
   */
  public ReaderPaymentSkuListTitleDialogItem_ nightMode(boolean nightMode) {
    onMutation();
    this.nightMode = nightMode;
    return this;
  }

  /**
   * Only matters when discount is positive, since bind ignores it once the line is hidden.
   */
  public ReaderPaymentSkuListTitleDialogItem_ showDiscount(boolean showDiscount) {
    onMutation();
    this.showDiscount = showDiscount;
    return this;
  }

  /**
   * A value of 0 or below makes bind hide the up-to line; for example, 15 shows the line with 15
   * filled into the string.
   */
  public ReaderPaymentSkuListTitleDialogItem_ discount(int discount) {
    onMutation();
    this.discount = discount;
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ReaderPaymentSkuListTitleDialogItem_ reset() {
    // Restores the same defaults the base fields start with, before the base reset.
    this.nightMode = false;
    this.showDiscount = false;
    this.discount = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReaderPaymentSkuListTitleDialogItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ReaderPaymentSkuListTitleDialogItem_ that = (ReaderPaymentSkuListTitleDialogItem_) o;
    if (nightMode != that.nightMode) {
      return false;
    }
    if (showDiscount != that.showDiscount) {
      return false;
    }
    if (discount != that.discount) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (nightMode ? 1 : 0);
    result = 31 * result + (showDiscount ? 1 : 0);
    // discount is added in raw; for example, from a prior result r the hash becomes 31r + 15 for a
    // discount of 15, and a negative discount lowers it.
    result = 31 * result + discount;
    return result;
  }

  @Override
  public String toString() {
    return "ReaderPaymentSkuListTitleDialogItem_{" +
        "nightMode=" + nightMode +
        ", showDiscount=" + showDiscount +
        ", discount=" + discount +
        "}" + super.toString();
  }
}
