package app.framework.common.ui.payment.epoxy_models;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.CarouselModel_;

/**
 * Carousel of the payment channels in the payment dialogs. Next to the carousel attributes it takes
 * an item decoration, which is added to the carousel once.
 */
public class PaymentChannelCarouselModel_ extends CarouselModel_ {

  private RecyclerView.ItemDecoration itemDecoration = null;

  /**
   * Gives the model the fixed id "paymentChannelCarousel", so one channel carousel fits a list.
   */
  public PaymentChannelCarouselModel_ resetId() {
    super.id("paymentChannelCarousel");
    return this;
  }

  /**
   * The channels sit flush with the list's edges; the decoration spaces them.
   */
  public PaymentChannelCarouselModel_ setup() {
    super.paddingDp(0);
    return this;
  }

  public PaymentChannelCarouselModel_ itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
    onMutation();
    this.itemDecoration = itemDecoration;
    return this;
  }

  @Override
  public void bind(Carousel carousel) {
    super.bind(carousel);
    // A recycled carousel keeps its decorations, so one is added only to a carousel without any.
    if (itemDecoration != null && carousel.getItemDecorationCount() == 0) {
      carousel.addItemDecoration(itemDecoration);
    }
  }

  @Override
  public PaymentChannelCarouselModel_ reset() {
    itemDecoration = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentChannelCarouselModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentChannelCarouselModel_ that = (PaymentChannelCarouselModel_) o;
    return (itemDecoration == null) == (that.itemDecoration == null);
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + (itemDecoration != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return "PaymentChannelCarouselModel_{itemDecoration=" + itemDecoration + "}" + super.toString();
  }
}
