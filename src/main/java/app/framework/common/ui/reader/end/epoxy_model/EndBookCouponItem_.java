package app.framework.common.ui.reader.end.epoxy_model;

import app.reader.model.DedicatedCouponInfo;
import com.moonovel.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model of the end page's coupon row: the coupon's book, a tap on it takes the coupon (or, once
 * taken, reads the book). dedicatedData and listener are required.
 */
public class EndBookCouponItem_ extends EndBookCouponItem {

  @Override
  public int getDefaultLayout() {
    return R.layout.end_book_coupon;
  }

  public EndBookCouponItem_ dedicatedData(DedicatedCouponInfo dedicatedData) {
    onMutation();
    this.dedicatedData = dedicatedData;
    return this;
  }

  public EndBookCouponItem_ listener(Function0<Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }
}
